/*
 * Click handler for a call-log group row. It takes the CallGroup from the view tag. If
 * AppUtils.formatNumber returns non-null for its phone, it asks ContactDetailActivity to call that
 * number; otherwise it shows phone_error.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.model.CallGroup;

final class ContactInfoClickListener implements View.OnClickListener {

	final ContactDetailActivity activity;
	
	ContactInfoClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
    	CallGroup callGroup = (CallGroup)v.getTag();
		if(AppUtils.formatNumber(callGroup.getPhone())==null){
			activity.showToast(R.string.phone_error);
		}else{
			activity.callNumber(callGroup.getPhone());
		}
    }

}
