/*
 * Broadcast receiver that, on every broadcast it receives, posts a reminder notification with
 * fixed text. Tapping the notification opens MainTabActivity, and the notification then clears
 * itself.
 */
package com.lanvevio.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvevio.activity.MainTabActivity;
import com.lanvevio.m.R;

public class BoboAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The notification is posted with the app_name resource id as its id, so a new reminder
		// replaces any earlier one still showing.
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same "bobo" channel id as NotificationHelper; creating a channel that already
		// exists is allowed, so this runs on every receipt.
		manager.createNotificationChannel(new NotificationChannel("bobo", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// 点击后开启的新的activity
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MainTabActivity.class), 0);
		// 设置点击后执行的Intent
		Notification notification = new Notification.Builder(context, "bobo").setSmallIcon(R.drawable.bobo).setTicker("")
				.setWhen(System.currentTimeMillis()).setContentTitle("")
				.setContentText("您已经有很久没有使用拨拨了，亲朋好友很期待你的来电！").setContentIntent(contentIntent).build();
		// 设置默认声音
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 设置点击后取消通知
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 发出通知
		manager.notify(R.string.app_name, notification);

	}

}
