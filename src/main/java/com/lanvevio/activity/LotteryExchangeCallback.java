/*
 * Exchanges talk-time balance for lottery draws: doInBackground sends the draw count taken from
 * LotteryNumActivity, and onPostExecute applies the reply back to that activity. On a zero result
 * it stores the remaining count, clears the number pad and input, schedules a refresh one second
 * later and shows a success dialog with the cost formatted to two decimals. Otherwise it shows the
 * server error message.
 */
package com.lanvevio.activity;

import android.content.ContentValues;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import java.text.DecimalFormat;

import org.json.JSONObject;

final class LotteryExchangeCallback implements com.ixrozo.lib.TaskCallback {
  final LotteryNumActivity activity;

  LotteryExchangeCallback(LotteryNumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object doInBackground() {
    ContentValues values = new ContentValues();
    values.put("count", Integer.valueOf(this.activity.drawCount));
    return PayRequest.getInstance().requestWithParams("ex4LuckDraw", values);
  }

  @Override
  public final void onPostExecute(Object result) {
    boolean success = false;
    this.activity.dismissProgress();
    JSONObject response = (JSONObject)result;
    String resultCode = "";
    String message;

    try {
      message = AppUtils.getErrorMessage(response);
      // A null response skips this block and falls through to the failure dialog, using the
      // message from getErrorMessage.
      if(response != null && response.getInt("result") == 0) {
        System.out.println("兑换后返回值：-----》" + response);
        success = true;
        resultCode = "";
        this.activity.leftCount = response.getInt("leftCount");
        this.activity.getNumberPad().setValue(0);
        this.activity.numberInput.setText("");
        this.activity.handler.postDelayed(this.activity.refreshRunnable, 1000L);
        String successMessage = "兑换成功，本次兑换消耗您" + (new DecimalFormat("0.00")).format(this.activity.costAmount) + "\n元话费，您获得了" + this.activity.drawCount + "次抽奖机会！";
        this.activity.showDialog("", successMessage);
      }
    } catch (Exception e) {
      resultCode = "";
      message = "";
    }

    this.activity.setResultCode(resultCode);
    if(!success) {
      this.activity.showDialog("", message);
    }

  }
}
