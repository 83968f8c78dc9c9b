/*
 * Finishes the DialogAct screen when its close button is clicked. No other state changes.
 */
package com.lanvevio.activity;

import android.view.View;

/**
 * 关闭对话框按钮
 *
 */
final class CloseDialogListener implements View.OnClickListener {
    
    final DialogAct activity;
    
    CloseDialogListener(DialogAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
