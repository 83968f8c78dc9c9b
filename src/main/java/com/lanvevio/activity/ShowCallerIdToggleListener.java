/*
 * Toggles outgoing caller-ID display from the keypad when the feature is active. It flips the
 * button's selected state, stores it under "openshowcall", shows a toast and swaps the icon. When
 * the feature is inactive it opens DisplayActivity instead.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.m.R;
import com.ixrozo.extralib.util.SelectionState;

/**
 * 去电显号切换按钮
 *
 */
final class ShowCallerIdToggleListener implements View.OnClickListener {
    
    final KeypadActivity activity;
    
    ShowCallerIdToggleListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (!SelectionState.getInstance().isDisplayInactive()) {
            // The button's selected state is the single source: the preference, toast and icon all
            // read it after the flip.
            activity.showCallButton.setSelected(!activity.showCallButton.isSelected());
            activity.getPrefs().edit()
                    .putBoolean("openshowcall", activity.showCallButton.isSelected()).commit(); // 设置去电显号状态
            activity.showToast(activity.showCallButton.isSelected() ? "已启用去电显号" : "已停用去电显号");
            activity.showCallButton.setImageResource(activity.showCallButton.isSelected() ? R.drawable.showcall_on : R.drawable.showcall_off);
        } else {
            activity.showToast("您还未开通去电显号功能！");
            activity.startTargetActivity(DisplayActivity.class);
        }
    }
}
