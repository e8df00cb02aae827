/*
 * Service started by MixFacade when tip text is given. On creation it schedules a repeating
 * RTC_WAKEUP alarm that broadcasts to ShowNotificationReceiver once a day at 20:30:18 local time.
 * FLAG_CANCEL_CURRENT replaces the earlier PendingIntent, so creating the service again
 * reschedules the alarm rather than adding a second one.
 */
package com.TelvoNo.mix.ae;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class PushService extends Service{

	private static long intervalTime = AlarmManager.INTERVAL_DAY;

	@Override
	public IBinder onBind(Intent intent) {
		Log.e("Test", "onBind");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this, ShowNotificationReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 20);
		cal.set(Calendar.MINUTE, 30);
		cal.set(Calendar.SECOND, 18);
		cal.set(Calendar.MILLISECOND, 18);
		// If today's time has already passed, the first alarm moves to tomorrow. For example, a
		// service created at 21:00 first fires the next day at 20:30:18.
		if (cal.getTimeInMillis() < System.currentTimeMillis())
			cal.add(Calendar.DAY_OF_MONTH, 1);
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), intervalTime, pendingIntent);
	}


}
