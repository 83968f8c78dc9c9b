/*
 * Closes a gift dialog on FreeActivity. It does not reload data or send the notice broadcast that
 * the confirming listeners send.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 赠送对话框取消按钮
 *
 */
final class FreeCancelListener implements View.OnClickListener {
    
    final FreeActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    FreeCancelListener(FreeActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
