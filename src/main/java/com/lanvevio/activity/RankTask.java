/*
 * Fetches the champion ranking, with a progress indicator shown in onPreExecute and dismissed
 * first in onPostExecute. On a "0" result it fills the activity's yesterday-rank and
 * remaining-draws labels, stores the rankList array and notifies RankAdapter.
 */
package com.lanvevio.activity;

import android.os.AsyncTask;

import com.ixrozo.lib.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class RankTask extends AsyncTask {
  final RankActivity activity;

  RankTask(RankActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object ... params) {
    return PayRequest.getInstance().request("getChampionRanking");
  }

  @Override
  protected final void onPostExecute(Object result) {
    JSONObject response = (JSONObject)result;
    this.activity.dismissProgress();
    // A null response or another result leaves the labels and list unchanged and shows no error.
    if(response != null) {
      try {
        if(response.getString("result").equals("0")) {
          this.activity.rankTextView.setText("您的昨日排名：" + response.getString("yesterdaySeq"));
          this.activity.lotteryTextView.setText("" + response.getString("leftDrawTime"));
          this.activity.rankData = response.getJSONArray("rankList");
          this.activity.rankAdapter.notifyDataSetChanged();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  protected final void onPreExecute() {
    this.activity.showProgress("", "", true, true);
  }
}
