/*
 * Requests a lucky draw in the background. When the reply arrives, it starts the wheel animation
 * thread and schedules LotteryResultRunnable so that the result lands once 4800 ms have passed
 * since startTime.
 */
package com.lanvevio.activity;

import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

final class LotteryDrawTask implements TaskCallback {

	final LotteryActivity activity;
	
	private final long startTime;

	LotteryDrawTask(LotteryActivity activity, long time) {
		this.activity = activity;
		this.startTime = time;
	}
	
	@Override
	public final Object doInBackground() {
		return PayRequest.getInstance().request("doLuckDraw");
	}

	@Override
	public final void onPostExecute(Object result) {
		JSONObject resultJson = (JSONObject) result;
	  	// For example, if the request took 1300 ms, the result is applied 3500 ms later; a request
	  	// slower than 4800 ms gives a delay of 0.
	  	long duration = System.currentTimeMillis() - this.startTime;
		new Thread(activity.drawRunnable).start();			
		activity.leftCountView.postDelayed(new LotteryResultRunnable(activity, resultJson), Math.max(0, 4800 - duration));
		try {
			int resultcode = resultJson.getInt("result");
			activity.showToast("" + resultcode);
			if (resultcode == 0) {				
				// The draw timer gets the same remaining time, but only when result is 0.
				activity.getDrawTimer().start((int)Math.max(0, 4800 - duration));
			}
		} catch (Exception e) {
			activity.showToast("");
		}	

	}
}
