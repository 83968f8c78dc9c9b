/*
 * Requests the reward for a positive review and reports the result on EarnActivity. Results 0 and
 * 53 both store the current account under "EARN_HAOPING_FIRST". Only result 0 also shows the
 * five-minute toast and reloads the balance. Any other result shows the server's error text.
 */
package com.lanvevio.activity;

import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * 好评赠送话费回调
 *
 */
final class GoodCommentCallback implements TaskCallback {

    final EarnActivity activity;

    GoodCommentCallback(EarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        return PayRequest.getInstance().request("goodComment");
    }

    @Override
    public void onPostExecute(Object obj) {
        JSONObject response = (JSONObject) obj;
        String msg;
        try {
            msg = AppUtils.getErrorMessage(response);
            if (response != null) {
                if (response.getInt("result") == 0 || response.getInt("result") == 53) {
                    activity.getPrefs().edit()
                            .putString("EARN_HAOPING_FIRST", SelectionState.getInstance().account).commit();
                    if (response.getInt("result") == 0) {
                        activity.showToast("您获得了5分钟赠送话费！");
                        BoBoApplication.instance.loadBalance(0);
                    }
                    // Returning here skips the final toast, so result 53 shows nothing at all.
                    return;
                }
            }
        } catch (Exception e) {
            // A JSON error replaces the message with a fixed busy notice.
            msg = "系统繁忙(886), 请稍后再试!";
        }
        activity.showToast(msg);
    }
}
