/*
 * Confirm button of the delete-all dialog: it deletes each id in the given list through
 * MessageHelper, then reloads the current category, leaves edit mode and broadcasts the
 * notice-center action so receivers of it refresh.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.helper.MessageHelper;
import com.lanvevio.view.BaseDialog;

import java.util.Iterator;
import java.util.List;

final class MessageDeleteAllListener implements View.OnClickListener {
  final MessageActivity activity;
  private final BaseDialog dialog;
  /**
   * Raw list whose elements must be Integer; any other element type fails the cast in onClick.
   */
  private final List messageIds;

  MessageDeleteAllListener(MessageActivity activity, BaseDialog dialog, List messageIds) {
    this.activity = activity;
    this.dialog = dialog;
    this.messageIds = messageIds;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    Iterator iterator = this.messageIds.iterator();

    // Reloading happens once after the last deletion rather than per id, and an empty list simply
    // reloads.
    while(true) {
      if(!iterator.hasNext()) {
        MessageActivity.reloadMessages(this.activity, this.activity.category);
        this.activity.messageAdapter.setEditable(false);
        Intent intent = new Intent("cn.bobo.notice.center");
        this.activity.sendBroadcast(intent);
        return;
      }

      int messageId = ((Integer)iterator.next()).intValue();
      MessageHelper.getInstance().deleteMessage(messageId);
    }
  }
}
