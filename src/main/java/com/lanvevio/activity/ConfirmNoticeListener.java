/*
 * Confirms a gift notice: closes the dialog, reloads FreeActivity's data for its current dataType,
 * and broadcasts "cn.bobo.notice.center". AwardReceiver answers that action by refreshing
 * EarnActivity.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.view.BaseDialog;

/**
 * 赠送确认入账按钮
 *
 */
final class ConfirmNoticeListener implements View.OnClickListener {
    
    final FreeActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    ConfirmNoticeListener(FreeActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.loadData(activity.dataType);
        Intent intent = new Intent("cn.bobo.notice.center");
        activity.sendBroadcast(intent);
    }
}
