/*
 * Passes a checkbox click to KeypadActivity.onItemChecked with the new checked state and the view
 * tag as a string. The tag must be set, or toString throws.
 */
package com.lanvevio.activity;

import android.view.View;
import android.widget.CheckBox;

/**
 * 复选框改变事件
 *
 */
final class CheckBoxToggleListener implements View.OnClickListener {
    
    final KeypadActivity activity;
    
    CheckBoxToggleListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onItemChecked(((CheckBox)v).isChecked(), v.getTag().toString());
    }
}
