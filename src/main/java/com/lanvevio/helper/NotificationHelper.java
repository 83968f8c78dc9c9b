/*
 * Static helpers that post and cancel notifications keyed by an id the caller chooses.
 * showNotification posts on the "bobo" channel, which BoboAlarm also uses. cancelNotification
 * removes whatever notification was posted under the same id.
 */
package com.lanvevio.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanvevio.m.R;

public final class NotificationHelper {

	public static void cancelNotification(Context context, int id) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(id);
	}

	/**
	 * Reassigned on every showNotification call; cancelNotification fetches its own manager
	 * instead.
	 */
	private static NotificationManager notificationManager;

	public static void showNotification(
		Context context,
		Intent intent,
		String title,
		String message,
		int id
	){
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Set the information of the notification. 
			notificationManager.createNotificationChannel(new NotificationChannel("bobo", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			// Using id as the request code keeps the tap intents of notifications with different
			// ids apart.
			PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, 0); 
			Notification notification = new Notification.Builder(context, "bobo")
					.setSmallIcon(R.drawable.bobo).setTicker(title).setWhen(System.currentTimeMillis())
					.setContentTitle(title).setContentText(message).setContentIntent(contentIntent).build();
			notification.defaults |= Notification.DEFAULT_SOUND;
			// 设置点击后取消通知
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Posting under an id that is already showing replaces that notification rather than
			// adding a second one.
			notificationManager.notify(id, notification); 
	}
	
}
