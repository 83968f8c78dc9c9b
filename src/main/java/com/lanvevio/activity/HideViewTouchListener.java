/*
 * Hides the given ImageView on the first touch event it receives. Returning true consumes the
 * event, so the touched view's own touch handling does not run.
 */
package com.lanvevio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 可使指定View隐藏的触摸事件
 *
 */
final class HideViewTouchListener implements View.OnTouchListener {
    
    final KeypadActivity activity;
    
    /**
     * 需要隐藏的ImageView
     */
    private final ImageView view;
    
    HideViewTouchListener(KeypadActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.setVisibility(View.GONE);
        return true;
    }
}
