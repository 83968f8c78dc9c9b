/*
 * Handles the delete button on a call-log row: deletes every log for that row's number, hides the
 * delete button and restores the detail icon. The two row views come from KeypadActivity fields
 * that the long-click listener sets.
 */
package com.lanvevio.activity;

import android.view.View;

import com.ixrozo.lib.calllog.CallLogManager;
import com.ixrozo.lib.model.CallGroup;

/**
 * 删除按钮监听
 *
 */
final class CallItemClickListener implements View.OnClickListener {
    
    final KeypadActivity activity;
    
    CallItemClickListener(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public void onClick(View v) {
        // The view's tag must hold an Integer position. A missing tag throws on unboxing.
        final int position = (Integer) v.getTag();
        
        // With filterType 0 the position indexes the call log groups. Otherwise it indexes
        // filteredCallLogs, whose entries are cast to CallGroup.
        if (activity.filterType == 0) {
            CallGroup group = activity.callLogAdapter.getRecord(position);
            CallLogManager.getInstance().deleteCallLogsByNumber(group.getPhone());
        } else {
            CallGroup group = (CallGroup) activity.filteredCallLogs.get(position);
            CallLogManager.getInstance().deleteCallLogsByNumber(group.getPhone());
        }
        
        activity.itemDeleteView.setVisibility(View.GONE);
        activity.itemDetailView.setVisibility(View.VISIBLE);
        
        // Clearing both fields records that no row is in delete mode any more.
        activity.itemDeleteView = null;
        activity.itemDetailView = null;
    }
}
