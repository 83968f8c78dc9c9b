/*
 * When the popup window is dismissed, sets KeypadActivity's arrow icon back to the down-pointing
 * drawable so it matches the closed state.
 */
package com.lanvevio.activity;

import android.widget.PopupWindow;

import com.lanvevio.m.R;

/**
 * 弹出框消影监听器
 *
 */
final class ArrowResetListener implements PopupWindow.OnDismissListener {
    
    final KeypadActivity activity;
    
    ArrowResetListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        activity.arrowIcon.setImageResource(R.drawable.arrow_down_icon);
    }
}
