/*
 * Advances the ad flipper one image every three seconds and keeps the indicator dots matched to
 * the shown index.
 */
package com.lanvevio.activity;

/**
 * 动画轮播任务
 *
 */
final class AdsRotateRunnable implements Runnable {
    
    final AdsActivity activity;
    
    AdsRotateRunnable(AdsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The task reschedules itself before doing its work, so the cycle keeps running.
        activity.handler.postDelayed(this, 3000);
        // Wraps around: with 4 images, index 3 becomes 0.
        activity.currentIndex = (activity.currentIndex + 1) % activity.adImages.length;
        activity.flipper.showNext();
        for (int i = 0; i < activity.indicators.length; i++) {
            activity.indicators[i].setSelected(activity.currentIndex == i);
        }
    }
}
