/*
 * Loads the lottery page in two steps. doInBackground fetches the init data, copies it into the
 * activity's fields and returns null on success or an error message otherwise. onPostExecute then
 * fills the screen from those fields, or shows a dialog when a message came back. leftCount,
 * startTime, endTime, hitList and prizeCountList are written on the worker thread and read in
 * onPostExecute.
 */
package com.lanvevio.activity;

import android.view.View;
import android.widget.Button;

import com.lanvevio.util.AppUtils;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class LotteryInitTask implements TaskCallback {
  final LotteryActivity activity;

  LotteryInitTask(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object doInBackground() {
    JSONObject obj = PayRequest.getInstance().request("initLuckDrawPage");
    String toastText = "";
    String msg = null;
    try {
      // msg starts as the error message taken from the reply. It is cleared to null only when
      // result is 0 and statusCode is non-zero, which is the success case that onPostExecute
      // checks for.
      msg = AppUtils.getErrorMessage(obj);
      if (obj != null) {
        int result = obj.getInt("result");
        activity.statusCode = obj.getInt("");
        toastText = "" + result;
        if (result == 0 && activity.statusCode != 0) {
          String url = obj.getString("downUrl");
          activity.leftCount = obj.getInt("leftCount");
          activity.startTime = obj.getString("startTime");
          activity.endTime = obj.getString("endTime");
          activity.hitList = obj.getJSONArray("hitList");
          activity.prizeCountList = obj.getJSONArray("prizeCountList");
          String code = "" + activity.statusCode;
          // The prize image is downloaded only when downUrl is not empty, and the status code is
          // passed along as a string.
          if (!"".equals(url)) {
            activity.downloadPrizeBitmap(url, code);
          }
          msg = null;
        }
      }
    } catch (Exception e) {
      // Any parsing failure leaves msg non-null, so onPostExecute takes its error branch.
      msg = "";
      toastText = "";
    }
    activity.showToast("" + toastText);
    return msg;
  }

  @Override
  public final void onPostExecute(Object result) {
    activity.dismissProgress();
    try {
      // A null result means initialization succeeded. The prize image falls back to the bundled
      // grid drawable when no bitmap was downloaded.
      if (result == null) {
        if (activity.prizeBitmap != null) {
          activity.prizeImage.setImageBitmap(activity.prizeBitmap);
        } else {
          activity.prizeImage.setImageResource(R.drawable.ic_choujiangjiugongge);
        }

        // When there are hits, the marquee shows the scroll text built from hitList and
        // LotteryScrollRunnable starts after 3 seconds. When there are none, the no-hit view is
        // shown instead.
        if (activity.hitList != null && activity.hitList.length() > 0) {
          activity.marqueeText = LotteryActivity.scrollText(activity.hitList);
          activity.marqueeView.setText(activity.marqueeText);
          activity.marqueeView.setVisibility(View.VISIBLE);
          activity.noHitView.setVisibility(View.GONE);
          activity.uiHandler.postDelayed(activity.scrollRunnable, 3000);
        } else {
          activity.marqueeView.setVisibility(View.GONE);
          activity.noHitView.setVisibility(View.VISIBLE);
        }

        // prizeCountList is copied into the int array prizeCounts. An empty list leaves any
        // earlier array in place, and the refresh below runs only when the array is non-empty.
        if (activity.prizeCountList.length() > 0) {
          activity.prizeCounts = new int[activity.prizeCountList.length()];
          for (int i = 0; i < activity.prizeCountList.length(); i++) {
            activity.prizeCounts[i] = activity.prizeCountList.getInt(i);
          }
        }

        if (activity.prizeCounts != null && activity.prizeCounts.length > 0) {
          activity.refreshPrizeCountList(activity.prizeCounts);
        }

        // The time range is shown only when both the start time and the end time are non-empty.
        if (activity.startTime != null && activity.startTime.length() > 0 && activity.endTime != null && activity.endTime.length() > 0) {
          activity.timeContainer.setVisibility(View.VISIBLE);
          activity.startTimeView.setText(activity.startTime);
          activity.endTimeView.setText(activity.endTime);
        } else {
          activity.timeContainer.setVisibility(View.GONE);
        }

        // A left count of zero or less shows empty text instead of a number.
        if (activity.leftCount > 0) {
          activity.leftCountView.setText("" + activity.leftCount);
        } else {
          activity.leftCountView.setText("");
        }
      } else {
        // On failure with the network up and statusCode 0, a non-cancellable dialog is shown whose
        // only button leads to the earn page through LotteryEarnListener; otherwise a generic
        // dialog is shown.
        if (AppUtils.isNetworkAvailable() && activity.statusCode == 0) {
          View view = activity.getLayoutInflater().inflate(R.layout.toast, null);
          Button confirmButton = (Button) view.findViewById(R.id.btnOk);
          BaseDialog dialog = new BaseDialog(activity);
          dialog.setContentView(view);
          dialog.setCancelable(false);
          confirmButton.setOnClickListener(new LotteryEarnListener(this));
          dialog.show();
        } else {
          activity.showDialog("", "");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // If filling the views throws, the returned message, when there is one, is shown in a
      // dialog.
      if (result != null) {
        activity.showDialog("", result.toString());
      }
    }
  }
}
