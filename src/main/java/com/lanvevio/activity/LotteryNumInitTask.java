/*
 * Fetches the exchange-page data in the background, then hides the progress indicator on the UI
 * thread. On success it shows the reply's content text and parses ratio from its first piece. A
 * null reply or a non-zero result leads to a dialog showing the error message.
 */
package com.lanvevio.activity;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class LotteryNumInitTask implements TaskCallback {
	final LotteryNumActivity activity;

	LotteryNumInitTask(LotteryNumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final Object doInBackground() {
		return PayRequest.getInstance().request("initLuckDrawExPage");
	}

	@Override
	public final void onPostExecute(Object result) {
		activity.dismissProgress();
		JSONObject obj = (JSONObject) result;
		System.out.println("" + obj);
		String toastText = "";
		String msg;
		// success becomes true as soon as result is 0, before content is read. So a parsing error
		// after that point still skips the dialog and only changes the toast text.
		boolean success = false;
		try {
			msg = AppUtils.getErrorMessage(obj);
			if (obj != null && obj.getInt("result") == 0) {
				success = true;
				toastText = "";
				String content = obj.getString("content");
				if (content.length() > 0) {
					activity.descText.setText(content);
					activity.ratio = Double.parseDouble(content.split("")[0]);
				}
			}
		} catch (Exception e) {
			toastText = "";
			msg = "";
		}
		activity.showToast(toastText);
		if (!success) {
			activity.showDialog("", msg);
		}
	}
}
