/*
 * Click handler for a phone entry in ContactDetailActivity. It takes the PhoneData from the view's
 * tag and validates its number. If the number passes, it starts CallingActivity with the number,
 * the contact's display text and the number's region.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.manager.PromptManager;
import com.ixrozo.lib.model.PhoneData;

final class ContactCallClickListener implements View.OnClickListener {

	final ContactDetailActivity activity;
	
	ContactCallClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
    	PhoneData phone = (PhoneData)v.getTag();
		// Checks run in order and the first match wins: an empty number shows a prompt, and a
		// number that AppUtils.formatNumber turns empty shows phone_error. A formatted number
		// under 9 characters shows phone_area when localcode is empty, or when localcode is absent
		// and phonecode is empty or absent. For example, a 7-digit number with no stored code is
		// refused, while the same number with localcode set goes on to dial.
		if("".equals(phone.getNumber())){
			PromptManager.getInstance().showPrompt(activity, "");
		}else if(TextUtils.isEmpty(AppUtils.formatNumber(phone.getNumber()))){
			activity.showToast(R.string.phone_error);
		}else if(AppUtils.formatNumber(phone.getNumber()).length()<9&&
				"".equals(activity.getPrefs().getString("localcode", activity.getPrefs().getString("phonecode", "")))){
			// short numbers need an area code to be dialed
			activity.showToast(R.string.phone_area);
		}else{
			Intent intent = new Intent(activity, CallingActivity.class);
			intent.putExtra("phone", phone.getNumber());
			intent.putExtra("name", activity.contact.text);
			intent.putExtra("area", phone.getRegion());
			activity.startActivity(intent);
		}
    }

}
