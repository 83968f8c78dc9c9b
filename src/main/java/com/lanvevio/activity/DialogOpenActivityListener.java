/*
 * Click handler that opens a screen named by a simple class name. Names that MainTabActivity.isTab
 * accepts are switched to through BaseActivity.switchTab. Other names are resolved in the
 * com.lanvevio.activity package and started, after which the dialog is closed.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.view.ToastUtils;

final class DialogOpenActivityListener implements View.OnClickListener {

	final DialogAct activity;
	private final String className;
	
	DialogOpenActivityListener(DialogAct activity, String className) {
		this.activity = activity;
		this.className = className;
	}
	
    @Override
    public final void onClick(View v) {
		try {
			if(MainTabActivity.isTab(className)){
				BaseActivity.switchTab(activity,className);
				// The tab path returns early, so closeDialog is not called there. A class that
				// cannot be found shows its name in a toast and still closes the dialog.
				return;
			}else{
				Intent intent = new Intent();
				intent.setClass(activity, Class
						.forName("com.lanvevio.activity." + className));
				activity.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			ToastUtils.showToast(activity,
					className);
			e.printStackTrace();
		}
		activity.closeDialog();
    }

}
