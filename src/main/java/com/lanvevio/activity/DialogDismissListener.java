/*
 * Dismisses a dialog on DisplayActivity with no other action. DisplayDismissListener differs only
 * by also calling onConfirm.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 关闭对话框按钮
 *
 */
final class DialogDismissListener implements View.OnClickListener {
    
    final DisplayActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    DialogDismissListener(DisplayActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
