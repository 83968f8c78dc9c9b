/*
 * Confirms a caller-ID display dialog. It closes the dialog first and then hands control to
 * DisplayActivity.onConfirm.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 去电显号对话框确认按钮
 *
 */
final class DisplayDismissListener implements View.OnClickListener {
    
    final DisplayActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    DisplayDismissListener(DisplayActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onConfirm();
    }
}
