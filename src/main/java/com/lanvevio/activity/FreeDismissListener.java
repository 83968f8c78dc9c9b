/*
 * Closes the gift-credit result dialog when the user acknowledges it. Unlike
 * ConfirmNoticeListener, it neither reloads FreeActivity nor broadcasts.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 赠送入账结果知道了，关闭对话框
 *
 */
final class FreeDismissListener implements View.OnClickListener {
    
    final FreeActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    FreeDismissListener(FreeActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
