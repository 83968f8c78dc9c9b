/*
 * Applies a draw reply on the UI thread once the animation window ends. On result 0 it stores the
 * left count, the winning seqNumber as drawingPosition, the prize counts and the result content;
 * otherwise it sets drawingPosition to -100. LotteryDrawRunnable reads drawingPosition at its
 * tenth step, and LotteryHandler treats -100 as a failed draw.
 */
package com.lanvevio.activity;

import org.json.JSONObject;

final class LotteryResultRunnable implements Runnable{
	
	final LotteryActivity activity;
	
	private JSONObject result;
	
	public LotteryResultRunnable(LotteryActivity activity, JSONObject result) {
		this.activity = activity;
		this.result = result;		
	}
	
	public final void run() {
		try {
			if (result != null && result.getInt("result") == 0) {				
				activity.leftCount = result.getInt("leftCount");
				activity.drawingPosition = result.getInt("seqNumber");				
				activity.prizeCountList = result.getJSONArray("prizeCountList");
				if (activity.prizeCountList.length() > 0) {
					activity.prizeCounts = new int[activity.prizeCountList.length()];
					for (int i = 0; i < activity.prizeCountList.length(); i++) {
						activity.prizeCounts[i] = activity.prizeCountList.getInt(i);
					}					
				}

				if (activity.prizeCounts != null && activity.prizeCounts.length > 0) {						
					activity.refreshPrizeCountList(activity.prizeCounts);
				}
				activity.refreshPrizeCountList(activity.prizeCounts);
				if (activity.leftCount > 0) {
					activity.leftCountView.setText("" + activity.leftCount);
				}else {
					activity.leftCountView.setText("");
				}
				// Empty content falls back to a fixed prompt text.
				if (result.getString("content") != null && result.getString("content").length() > 0) {
					activity.resultContent = result.getString("content");
				}else {
					activity.resultContent = "无效的结果, 是否重试？";
				}						
			}else {
				activity.drawingPosition = -100;
			}
		} catch (Exception e) {
			// A reply that lacks the expected keys throws, and it is treated like a failed draw.
			activity.drawingPosition = -100;
		}
	}
}
