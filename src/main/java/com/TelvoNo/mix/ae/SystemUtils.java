/*
 * Reports whether a process whose name exactly matches the given package name appears in the
 * system's running-process list, logging the result under MixAd's tag.
 */
package com.TelvoNo.mix.ae;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class SystemUtils {

	public static boolean isAppAlive(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procList = activityManager
				.getRunningAppProcesses();
		RunningAppProcessInfo procInfo;
		// getRunningAppProcesses returns null when no process runs
		for (int i = 0; procList != null && i < procList.size(); i++) {
			procInfo = procList.get(i);
			// The match is exact and case-sensitive, so a process named "pkg:remote" does not
			// count for "pkg", and a null packageName never matches.
			if (procInfo.processName.equals(packageName)) {
				Log.i(MixAd.tag, String.format(
						"the %s is running, isAppAlive return true",
						packageName));
				return true;
			}
		}

		// Reached when the list is null, empty or has no match.
		Log.i(MixAd.tag, String.format(
				"the %s is not running, isAppAlive return false", packageName));
		return false;
	}

}
