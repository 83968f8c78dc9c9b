/*
 * Click handler that closes the LotteryRecordAct screen it was created with by calling finish on
 * it.
 */
package com.lanvevio.activity;

import android.view.View;

final class LotteryRecordCloseListener implements View.OnClickListener {
  final LotteryRecordAct activity;

  LotteryRecordCloseListener(LotteryRecordAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
