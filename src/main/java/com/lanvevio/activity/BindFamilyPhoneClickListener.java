/*
 * Confirms the family-number dialog. It binds phoneNo through FamilyPhoneActivity unless phoneNo
 * equals the phone already held in SelectionState; in that case it shows a same-number dialog
 * instead.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;

/**
 * 亲情号绑定对话框确定点击
 *
 */
final class BindFamilyPhoneClickListener implements View.OnClickListener {
    
    final FamilyPhoneActivity activity;
    
    /**
     * 亲情号码
     */
    private final String phoneNo;
    
    /**
     * 亲情号码选择对话框
     */
    private final BaseDialog dialog;
    
    BindFamilyPhoneClickListener(FamilyPhoneActivity activity, String phoneNo, BaseDialog dialog) {
        this.activity = activity;
        this.phoneNo = phoneNo;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // SelectionState's phone must be non-null here, because equals is called on it.
        if (!SelectionState.getInstance().phone
                .equals(phoneNo)) {
            activity.bindFamilyNo(phoneNo);
        } else {
            activity.showDialog("提示", activity.getResources().getString(R.string.bindfamilyphoneNoTheSame));
        }
        // The dialog closes on both branches, after the bind has been started or the error shown.
        dialog.dismiss();
    }
}
