/*
 * Handles two broadcasts for EarnActivity. The notice-center action refreshes the screen. The
 * award action, when it carries a non-empty "award" extra, posts a notification and reloads the
 * balance. Any other action is ignored.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvevio.helper.NotificationHelper;

/**
 * 超级赚话费广播接收器
 *
 */
final class AwardReceiver extends BroadcastReceiver { // 接收通知消息广播
    final EarnActivity activity;
    
    AwardReceiver(EarnActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.bobo.notice.center".equals(intent.getAction())) {
            activity.refresh();
        } else if ("com.ixrozo.adskd.award".equals(intent.getAction())) { // 兑奖成功发一条通知
            String award = intent.getStringExtra("award");
            // A missing or empty extra produces neither the notification nor the balance reload.
            if (!TextUtils.isEmpty(award)) {
                String msg = String.format("您通过超级赚话费获得的%s话费奖励已到账，欢迎使用！", award);
                NotificationHelper.showNotification(context, new Intent(), "超级赚话费", msg, -93487);
                BoBoApplication.instance.loadBalance(0);
            }
        }
    }
}
