/*
 * Click handler that calls closeDialog on the owning DialogAct instead of finishing it directly.
 */
package com.lanvevio.activity;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	final DialogAct activity;
	DialogDismissClickListener(DialogAct activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
		activity.closeDialog();
	}
}
