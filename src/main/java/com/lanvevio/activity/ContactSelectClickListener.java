/*
 * Click handler shared by the default-number radio buttons of ContactDetailActivity. The clicked
 * button is checked and its matching PhoneData becomes the contact's default, while every other
 * button is unchecked.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrozo.lib.model.PhoneData;

final class ContactSelectClickListener implements View.OnClickListener {

	final ContactDetailActivity activity;
	ContactSelectClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        // Button index i must line up with contact.phoneDataList index i; for example, clicking
        // selectButtons[2] makes phoneDataList.get(2) the default.
        for (int i = 0; i < activity.selectButtons.length; ++i) {
            if (activity.selectButtons[i] == v) {
                activity.selectButtons[i].setChecked(true);
               
                activity.contact.setDefaultPhone(activity,
                		(PhoneData) activity.contact.phoneDataList.get(i));
                
                // 往.contact.update广播,通知联系人列表有变化
    	    	activity.sendBroadcast(new Intent("com.ixrozo.contact.update"));
            } else {
                activity.selectButtons[i].setChecked(false);
            }
        }
    }

}
