/*
 * Closes the family-number selection dialog without binding anything. FamilyPhoneActivity's state
 * is left unchanged.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 亲情号绑定对话框取消点击
 *
 */
final class CancelDialogListener implements View.OnClickListener {
    
    final FamilyPhoneActivity activity;
    
    /**
     * 亲情号码选择对话框
     */
    private final BaseDialog dialog;
    
    CancelDialogListener(FamilyPhoneActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
