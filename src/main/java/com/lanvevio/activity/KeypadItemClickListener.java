/*
 * Handles taps on a call-log row, whose position is stored as a view tag under R.id.position. In
 * select mode it toggles the row's checkbox and reports the new state with the phone number;
 * otherwise it dials that number. Any exception is printed and swallowed.
 */
package com.lanvevio.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lanvevio.m.R;
import com.ixrozo.lib.model.CallGroup;

final class KeypadItemClickListener implements View.OnClickListener {

	final KeypadActivity activity;

	KeypadItemClickListener(KeypadActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			CallGroup callLog = activity.callLogAdapter.getRecord((Integer)v.getTag(R.id.position));
			if (activity.selectMode) {
				CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbSelect);
				checkBox.setChecked(!checkBox.isChecked());					
				activity.onItemChecked(checkBox.isChecked(), callLog.getPhone());
			}else {
				activity.dial(callLog.getPhone());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
