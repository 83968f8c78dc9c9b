/*
 * Fetches the lottery draw log in the background and, on the UI thread, stores its "log" array in
 * LotteryRecordAct.logs for LotteryChartsAdapter to render. A non-empty log shows the chart
 * container and hides the placeholder text view, and an empty one does the reverse. A null or
 * failed response shows an error dialog.
 */
package com.lanvevio.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class LotteryLogTask extends AsyncTask {
  final LotteryRecordAct activity;

  LotteryLogTask(LotteryRecordAct activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return PayRequest.getInstance().request("getLuckDrawLog");
  }

  @Override
  protected final void onPostExecute(Object result) {
    boolean success = false;
    this.activity.dismissProgress();
    JSONObject response = (JSONObject)result;
    System.out.println("" + response);
    String resultCode = "";
    String message;

    try {
      message = AppUtils.getErrorMessage(response);
      if(response != null && response.getInt("result") == 0) {
        success = true;
        resultCode = "";
        // The array must be assigned before notifyDataSetChanged, because the adapter reads
        // activity.logs directly in getCount and getView.
        this.activity.logs = response.getJSONArray("log");
        if(this.activity.logs.length() > 0) {
          this.activity.findViewById(R.id.lincharts).setVisibility(View.VISIBLE);
          this.activity.findViewById(R.id.tvcharts).setVisibility(View.GONE);
          this.activity.chartsAdapter.notifyDataSetChanged();
        } else {
          // With zero entries the adapter is not notified; the list is hidden instead.
          this.activity.findViewById(R.id.lincharts).setVisibility(View.GONE);
          this.activity.findViewById(R.id.tvcharts).setVisibility(View.VISIBLE);
        }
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
