/*
 * Reports go only to the Android log, not to TalkingData's service; setReportUncaughtExceptions
 * and LOG_ON have no effect here.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData SDK (the analytics service is not rebuilt): each report is written
 * to the Android log under its tag instead of being sent.
 */
public class TCAgent {

	private static final String TAG = "TalkingData";
	public static boolean LOG_ON = true;

	public static void init(Context context, String appId, String channel) {
		Log.d(TAG, "init " + appId + " " + channel);
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}
}
