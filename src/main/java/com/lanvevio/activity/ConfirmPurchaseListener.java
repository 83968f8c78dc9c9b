/*
 * Confirms a purchase-credit message: closes the dialog, deletes the message, reloads
 * FreeActivity's data for its current dataType and broadcasts the notice-center action.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.view.BaseDialog;

/**
 * 海购入账结果按钮
 *
 */
final class ConfirmPurchaseListener implements View.OnClickListener {
    
    final FreeActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    /**
     * 消息
     */
    private final MessageItem item;
    
    ConfirmPurchaseListener(FreeActivity activity, BaseDialog dialog, MessageItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Unlike ConfirmNoticeListener, this listener also removes the message by its row id, and
        // does so before the reload runs.
        MessageHelper.getInstance().deleteMessage(item.getRowId()); // 删除消息
        activity.loadData(activity.dataType);
        Intent intent = new Intent("cn.bobo.notice.center");
        activity.sendBroadcast(intent);
    }
}
