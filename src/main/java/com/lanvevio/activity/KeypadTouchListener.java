/*
 * When a touch falls outside the number-suggestion popup while it is showing, broadcasts a keypad
 * state of false and then dismisses the popup. Returning false lets the touched view still handle
 * the event.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击返回取消号码联想框事件监听器
 *
 */
final class KeypadTouchListener implements View.OnTouchListener {
    
    final KeypadActivity activity;
    
    KeypadTouchListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.popupTouched && activity.popupShowing) {
            Intent intent = new Intent("com.okboo.keypad.state");
            intent.putExtra("state", false);
            activity.sendBroadcast(intent);
            activity.numberPopup.dismiss();
        }
        return false;
    }
}
