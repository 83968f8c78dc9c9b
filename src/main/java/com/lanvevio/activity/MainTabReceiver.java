/*
 * Routes broadcasts to MainTabActivity by action: keypad number and keypad state updates, requests
 * to switch tab by name, notice-center and notice-pop updates that refresh the badge and show the
 * next message dialog, and download completion. A keypad state change also swaps which of the
 * normal and keypad buttons is visible. The static keypadNumber field is shared with
 * MainTabActivity.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvevio.helper.MessageHelper;

final class MainTabReceiver extends BroadcastReceiver {
  final MainTabActivity activity;

  MainTabReceiver(MainTabActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if("com.okboo.keypad.number".equals(intent.getAction())) {
      // A keypadshow extra of false hides the keypad; a missing extra counts as true.
      if(intent.getBooleanExtra("keypadshow", true)) {
        MainTabActivity.keypadNumber = intent.getStringExtra("number");
        // refreshKeypad runs only when the intent actually carried a number.
        if(MainTabActivity.keypadNumber != null) {
          this.activity.refreshKeypad();
        }
      } else {
        MainTabActivity.setKeypadVisible(this.activity, false);
      }
    } else if("com.okboo.keypad.state".equals(intent.getAction())) {
      // A missing state extra counts as inactive.
      this.activity.keypadActive = intent.getBooleanExtra("state", false);
      if(this.activity.keypadActive) {
        this.activity.normalButton.setVisibility(View.GONE);
        this.activity.keypadButton.setVisibility(View.VISIBLE);
        this.activity.refreshKeypad();
      } else {
        this.activity.normalButton.setVisibility(View.VISIBLE);
        this.activity.keypadButton.setVisibility(View.GONE);
        MainTabActivity.resetKeypadState();
      }
    } else if(!"com.okboo.downloadReceiver".equals(intent.getAction())) {
      if("com.lanvevio.slide.tab".equals(intent.getAction())) {
        String tab = intent.getStringExtra("tab");
        if(tab == null) {
          return;
        }

        MainTabActivity.selectTab(this.activity, tab);
      } else if("cn.bobo.notice.center".equals(intent.getAction())) {
        MainTabActivity.refreshNoticeBadge(this.activity);
        MessageHelper.getInstance().showNextDialog(this.activity);
      } else if("cn.bobo.notice.pop".equals(intent.getAction())) {
        MainTabActivity.refreshNoticeBadge(this.activity);
        MessageHelper.getInstance().showNextDialog(this.activity);
      }
    }

    // Checked apart from the chain above, since DOWNLOAD_COMPLETE matches none of its actions.
    if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
      // A missing id defaults to 0; the dialog opens only when the id matches the download
      // recorded by DownloadUtil, so other downloads are ignored.
      long downloadId = intent.getLongExtra("extra_download_id", 0L);
      if(com.ixrozo.lib.download.DownloadUtil.getInstance().getDownloadId(this.activity) == downloadId) {
        // The dialog activity is launched with the com.okboo.downloadReceiver action, which this
        // receiver's chain above skips.
        Intent dialogIntent = new Intent("com.okboo.downloadReceiver");
        dialogIntent.setClass(this.activity, DialogAct.class);
        this.activity.startActivity(dialogIntent);
      }
    }

  }
}
