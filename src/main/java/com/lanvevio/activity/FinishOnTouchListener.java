/*
 * Finishes FirstProAct on any touch event, including the first down event, and returns true so the
 * event is consumed.
 */
package com.lanvevio.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 单击事件监听，关闭当前页面
 */
final class FinishOnTouchListener implements View.OnTouchListener {
    
    final FirstProAct activity;
    
    FinishOnTouchListener(FirstProAct activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return true;
    }
}
