/*
 * Runs on a worker thread to animate the lottery wheel. It posts a series of positions to the
 * activity's drawHandler, waiting longer between steps as it goes, and at step 10 it posts the
 * real drawingPosition. drawStep is shared with LotteryHandler, which sees it reach 11 and then
 * shows the final result.
 */
package com.lanvevio.activity;

import android.os.Message;

final class LotteryDrawRunnable implements Runnable {

  final LotteryActivity activity;

  LotteryDrawRunnable(LotteryActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    try {
      Message msg = new Message();
      msg.what = LotteryActivity.drawPosition();
      Message nextMsg;

      int curPosition = msg.what;
      activity.drawHandler.sendMessage(msg);
      activity.drawStep = 1;
      while (activity.drawStep <= 10) {
        nextMsg = new Message();
        nextMsg.what = LotteryActivity.drawPosition();
        // Only a position that differs from the last one posted counts as a step, so each posted
        // frame moves the wheel.
        if (curPosition != nextMsg.what) {
          // The wait depends on the step: steps 1 to 4 wait 200 ms, steps 5 to 7 wait 400 ms,
          // steps 8 and 9 wait 800 ms, and step 10 waits 1200 ms. That adds up to 4800 ms, the
          // same span that LotteryDrawTask schedules the result against.
          if (activity.drawStep <= 4) {
            Thread.sleep(200);
          } else if (activity.drawStep <= 7) {
            Thread.sleep(400);
          } else if (activity.drawStep <= 9) {
            Thread.sleep(800);
          } else if (activity.drawStep == 10) {
            Thread.sleep(1200);
            activity.refreshPrizeCountList();
            System.out.println("drawingPosition的值为：---------》" + activity.drawingPosition);
            nextMsg.what = activity.drawingPosition;
          }
          activity.drawHandler.sendMessage(nextMsg);
          curPosition = nextMsg.what;
        } else {
          // same position drawn again: repeat this step
          activity.drawStep--;
        }
        activity.drawStep++;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
