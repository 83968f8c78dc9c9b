/*
 * On click, only dismisses the given dialog; it serves as the cancel action in NetworkDialogs.
 */
package com.lanvevio.view;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
	
    private final BaseDialog dialog;

    DismissOnClickListener(BaseDialog dialog) {
       this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
       this.dialog.dismiss();
    }

}
