/*
 * Click handler that finishes the owning DialogAct; it acts the same as DialogCloseClickListener.
 */
package com.lanvevio.activity;

import android.view.View;

final class DialogFinishClickListener implements View.OnClickListener {

	final DialogAct activity;
	DialogFinishClickListener(DialogAct activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
		activity.finish();
    }
}
