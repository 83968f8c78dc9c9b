/*
 * Receives wheel positions on the main thread and draws each one through drawLottery. Once
 * drawStep has reached 11, it resets drawStep to -1 and shows the final result: type 2 when
 * drawingPosition is -100, otherwise type 0.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;

final class LotteryHandler extends Handler {
	
	final LotteryActivity activity;	
	 
	LotteryHandler(LotteryActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.drawLottery(msg.what);
        if (activity.drawStep == 11) {
        	activity.drawStep = -1;
        	// -100 is the value LotteryResultRunnable sets when the reply failed or its result was
        	// not 0.
        	if(activity.drawingPosition == -100) {
        		activity.showFinalResult(2);
        	}else {
        		activity.showFinalResult(0);
        	}
        }
    }
}
