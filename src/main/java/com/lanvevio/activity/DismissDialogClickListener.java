/*
 * Click handler that dismisses the BaseDialog given at construction; the stored ContactsActivity
 * is not used by the click.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class DismissDialogClickListener implements View.OnClickListener {

	final ContactsActivity activity;
	private final BaseDialog dialog;
	
	DismissDialogClickListener(ContactsActivity activity,BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
    public final void onClick(View v) {
    	dialog.dismiss();
    }

}
