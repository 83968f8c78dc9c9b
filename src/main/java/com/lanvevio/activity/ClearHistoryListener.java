/*
 * Confirms deletion of the selected call logs: closes the dialog, deletes the logs held in
 * selectedCallLogs, empties that list and disables the delete button.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.calllog.CallLogManager;

/**
 * 清除通话记录监听
 *
 */
final class ClearHistoryListener implements View.OnClickListener {
    
    final KeypadActivity activity;
    
    /**
     * 对话框
     */
    private final BaseDialog dialog;
    
    ClearHistoryListener(KeypadActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CallLogManager.getInstance().deleteCallLogs(activity.selectedCallLogs);
        // The selection is emptied after the deletion, and the button is disabled to match the
        // empty selection.
        activity.selectedCallLogs.clear();
        activity.deleteButton.setEnabled(false);
    }
}
