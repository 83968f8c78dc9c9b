/*
 * Opens RechargeWayActivity from a recharge option, passing the clicked view's JSON tag as the
 * "json" extra and a Type of 1 when the view is v_month.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.m.R;

import org.json.JSONObject;

final class RechargeWayClickListener implements View.OnClickListener {
  final RechargeActivity activity;

  RechargeWayClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    try {
      Intent intent = new Intent(this.activity, RechargeWayActivity.class);
      // A tag that is not a JSONObject throws ClassCastException, which the catch logs, and no
      // screen opens.
      JSONObject tag = (JSONObject)view.getTag();
      if(tag != null) {
        intent.putExtra("json", tag.toString());
      }

      // Other views send no Type extra.
      if(view.getId() == R.id.v_month) {
        intent.putExtra("Type", 1);
      }

      this.activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
