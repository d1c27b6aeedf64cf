/*
 * Posts and removes system notifications through NotificationManager, keyed by an integer id. A
 * notification posted under an id stays until it is cancelled with that same id or dismissed by
 * the user. Posting again with an id that is already showing replaces that notification.
 */
package com.elnoro.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class util_notifications {

	/**
	 * This field is not final, so any code can reassign it. Callers that post and cancel this
	 * notification must read the same value.
	 */
	public static int AUTO_BACK_TO_NORMAL_NOTIFICATION_ID = 281281;

	public static void RemoveNotification(Context ctx, int id) {
		// notification manager
		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.cancel(id);
	}

	/**
	 * Builds a notification that auto-cancels and is not ongoing. It is stamped with the current
	 * time and uses the given icon, caption and message.
	 */
	public static void showGeneralNotification(Context ctx, String sCaption,
			String sMsg, int icon, int id) {
		// notification manager
		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// simple notification
		long when = System.currentTimeMillis();
		NotificationCompat.Builder builderDefault = new NotificationCompat.Builder(ctx);
		builderDefault
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setWhen(when)
				.setSmallIcon(icon)
				.setContentTitle(sCaption)
				.setContentText(sMsg)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setAutoCancel(true);

		// no action when the notification is tapped
		PendingIntent contentIntent = null;

		builderDefault.setContentIntent(contentIntent);

		// The id is what RemoveNotification must later receive to cancel this notification.
		notificationManager.notify(id, builderDefault.build());

	}

}
