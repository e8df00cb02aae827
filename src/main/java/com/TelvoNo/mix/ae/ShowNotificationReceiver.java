/*
 * Fired by PushService's daily alarm, it builds an auto-cancelling notification titled with
 * MixFacade.scheduleTipDesc; tapping it broadcasts to NotificationReceiver. The fixed id 2 means
 * each day's notification replaces the previous one instead of stacking up.
 */
package com.TelvoNo.mix.ae;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class ShowNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, NotificationReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alarm rather
		// than creating a new one each day.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// 创建一个通知类
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setContentTitle(MixFacade.scheduleTipDesc)
		.setTicker(MixFacade.scheduleTipDesc)
		.setContentIntent(pi)
		.setSmallIcon(android.R.drawable.ic_dialog_info)
		.setAutoCancel(true)
		.setDefaults(Notification.DEFAULT_ALL)
		.setWhen(System.currentTimeMillis());

		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		manager.notify(2, builder.build());
	}

}
