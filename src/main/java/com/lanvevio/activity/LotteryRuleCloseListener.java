/*
 * Click handler that calls finish on the LotteryRuleAct it was given, closing that screen.
 */
package com.lanvevio.activity;

import android.view.View;

final class LotteryRuleCloseListener implements View.OnClickListener {
  final LotteryRuleAct activity;

  LotteryRuleCloseListener(LotteryRuleAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
