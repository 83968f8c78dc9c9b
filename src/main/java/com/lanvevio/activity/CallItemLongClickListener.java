/*
 * On a long press, puts a call-log row into delete mode. It swaps the row's detail icon for a
 * delete button and stores both views in KeypadActivity for the later delete click.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.m.R;

/**
 * 通话记录条目长按监听
 *
 */
final class CallItemLongClickListener implements View.OnLongClickListener {
    
    final KeypadActivity activity;
    
    CallItemLongClickListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(View v) {
        View listItem = (View) v.getTag(R.id.listitem);
        
        activity.itemDeleteView = listItem.findViewById(R.id.callItemDel);
        activity.itemDetailView = listItem.findViewById(R.id.ivDetail);
        
        activity.itemDeleteView.setVisibility(View.VISIBLE);
        activity.itemDetailView.setVisibility(View.GONE);
        
        // Returning true consumes the long press.
        return true;
    }
}
