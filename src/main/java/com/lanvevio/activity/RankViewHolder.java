/*
 * Caches the seq, uid and minute TextViews of one ranking row for reuse by RankAdapter.
 */
package com.lanvevio.activity;

import android.widget.TextView;

final class RankViewHolder {
  final RankAdapter adapter;
  TextView minuteView;
  TextView seqView;
  TextView uidView;

  RankViewHolder(RankAdapter adapter) {
    this.adapter = adapter;
  }
}
