/*
 * Checked-change handler for the ContactDetailActivity tab buttons. It forwards every change to
 * onTabChecked, then moves the pager: rbNumber shows page 1 and rbCallLog shows page 0.
 */
package com.lanvevio.activity;

import android.widget.CompoundButton;

import com.lanvevio.m.R;

final class ContactFilterCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ContactDetailActivity activity;
	
	ContactFilterCheckListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    	activity.onTabChecked(button, isChecked);
    	
		// The page switch runs on both check and uncheck events, and any other button id only
		// reaches onTabChecked.
		switch (button.getId()) {
		case R.id.rbNumber:
			activity.pager.showPage(1);
			break;
		case R.id.rbCallLog:
			activity.pager.showPage(0);
			break;
		}
    }

}
