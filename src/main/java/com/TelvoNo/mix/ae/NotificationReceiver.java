/*
 * Handles a tap on the daily notification. When SystemUtils reports that the app is not alive, it
 * opens the launcher activity in a new task, which a receiver context needs because it has no task
 * of its own.
 */
package com.TelvoNo.mix.ae;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!SystemUtils.isAppAlive(context, context.getPackageName())) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(launchIntent);
		}

	}

}
