/*
 * Loads the lottery rules in two phases. doInBackground fetches them and passes the banner URL and
 * content text, with the saved "drawing" preference, to static LotteryRuleAct methods;
 * onPostExecute then displays the activity's bannerUrl and content fields where they are set. The
 * background result doubles as a status: null means success, and any string is an error to show.
 */
package com.lanvevio.activity;

import android.os.AsyncTask;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class LotteryRuleTask extends AsyncTask {
  final LotteryRuleAct activity;

  LotteryRuleTask(LotteryRuleAct activity) {
    super();
    this.activity = activity;
  }

  // Returns null on success, otherwise the message to show.
  @Override
  protected final Object doInBackground(Object ... params) {
    JSONObject response = PayRequest.getInstance().request("getLuckDrawRule");
    System.out.println("" + response);
    String resultCode = "";
    String message;

    try {
      message = AppUtils.getErrorMessage(response);
      if(response != null && response.getInt("result") == 0) {
        resultCode = "";
        String bannerUrl = response.getString("bannerUrl");
        String content = response.getString("content");
        String drawing = this.activity.getPrefs().getString("drawing", "");
        LotteryRuleAct.loadBanner(this.activity, bannerUrl, drawing);
        LotteryRuleAct.showContent(this.activity, content, drawing);
        // Null tells onPostExecute to display the banner and content instead of an error dialog.
        message = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      resultCode = "";
      message = "";
    }

    this.activity.setResultCode(resultCode);
    return message;
  }

  @Override
  protected final void onPostExecute(Object result) {
    this.activity.dismissProgress();
    // Each field is checked separately, so a missing banner does not stop the text from showing.
    if(result == null) {
      if(this.activity.bannerUrl != null) {
        this.activity.bannerView.setImageBitmap(this.activity.loadBitmap(this.activity.bannerUrl));
      }

      if(this.activity.content != null) {
        this.activity.contentView.setText(this.activity.content.replaceAll("", ""));
      }
    } else {
      this.activity.showDialog("", result.toString());
    }

  }
}
