/*
 * Caches a chart row's date and prize TextViews so LotteryChartsAdapter skips repeated
 * findViewById calls.
 */
package com.lanvevio.activity;

import android.widget.TextView;

final class ChartsViewHolder {
  final LotteryChartsAdapter adapter;
  TextView dateView;
  TextView prizeView;

  ChartsViewHolder(LotteryChartsAdapter adapter) {
    this.adapter = adapter;
  }
}
