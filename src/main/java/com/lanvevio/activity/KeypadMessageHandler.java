/*
 * Applies KeypadActivity updates on the handler's thread, chosen by message code. Code 0 follows
 * loading of call logs, 1 follows a change in search results, 2 shows the guide and 3 hides it.
 * Any other code is ignored.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息处理器
 *
 */
final class KeypadMessageHandler extends Handler {
    
    final KeypadActivity activity;
    
    KeypadMessageHandler(KeypadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0 :
                activity.updateViews();
                // The adapter is rebound to callLogs before the list is refreshed. A non-zero
                // filterType is then applied again, so the filtered view survives the reload.
                activity.callLogAdapter.setItems(activity.callLogs);
                activity.callLogAdapter.notifyDataSetChanged();
                activity.refreshCallLogList();
                activity.dismissProgress();
                if (activity.filterType != 0) {
                    activity.filterCallLogs(activity.filterType);
                }
                break;
            case 1 : // 搜索结果已更新
                activity.searchAdapter.notifyDataSetChanged();
                break;
            case 2 :
                activity.showGuide();
            	break;
            case 3 :
            	activity.guideView.setVisibility(View.GONE);
            	break;
        }
    }
}
