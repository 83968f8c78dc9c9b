/*
 * Confirm button that dismisses its dialog, deletes one message by row id, reloads the current
 * category and broadcasts the notice-center action so receivers such as NewsNoticeReceiver and
 * MainTabReceiver refresh.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.helper.MessageHelper;
import com.lanvevio.bean.MessageItem;
import com.lanvevio.view.BaseDialog;

final class MessageDeleteSingleListener implements View.OnClickListener {
  final MessageActivity activity;
  private final BaseDialog dialog;
  private final MessageItem messageItem;

  MessageDeleteSingleListener(MessageActivity activity, BaseDialog dialog, MessageItem messageItem) {
    this.activity = activity;
    this.dialog = dialog;
    this.messageItem = messageItem;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    MessageHelper.getInstance().deleteMessage(this.messageItem.getRowId());
    // The reload follows the deletion so the list no longer shows the removed row.
    MessageActivity.reloadMessages(this.activity, this.activity.category);
    Intent intent = new Intent("cn.bobo.notice.center");
    this.activity.sendBroadcast(intent);
  }
}
