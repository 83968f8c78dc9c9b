/*
 * Dismisses a dialog on KeypadActivity with no other action, so nothing the dialog offered is
 * carried out.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 对话框取消按钮
 *
 */
final class DialogCancelListener implements View.OnClickListener {
    
    final KeypadActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    DialogCancelListener(KeypadActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
