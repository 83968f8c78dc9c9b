/*
 * When a message with what 3 arrives, runs EarnActivity.updateViews on the handler's thread. Every
 * other message code is ignored.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 *
 */
final class EarnMessageHandler extends Handler {
    
    final EarnActivity activity;
    
    EarnMessageHandler(EarnActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3 :
                activity.updateViews();
                break;
        }
    }
}
