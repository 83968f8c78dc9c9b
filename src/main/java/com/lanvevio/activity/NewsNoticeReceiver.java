/*
 * Reloads NewsActivity's messages whenever the notice-center broadcast arrives, such as the one
 * the message delete listeners send; other actions are ignored.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewsNoticeReceiver extends BroadcastReceiver {
  final NewsActivity activity;

  NewsNoticeReceiver(NewsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if("cn.bobo.notice.center".equals(intent.getAction())) {
      NewsActivity.loadMessages(this.activity);
    }

  }
}
