/*
 * Handler for NewsActivity messages; only what == 3 does work, calling showCachedImages, and every
 * other code is ignored.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;

final class NewsHandler extends Handler {
  final NewsActivity activity;

  NewsHandler(NewsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      case 3:
        NewsActivity.showCachedImages(this.activity);
        break;
      default:
        break;
    }

  }
}
