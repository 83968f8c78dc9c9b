/*
 * Click handler that finishes the owning DialogAct when clicked.
 */
package com.lanvevio.activity;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {

	final DialogAct activity;
	DialogCloseClickListener(DialogAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
