package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the Umeng SDK's settings (the analytics service is not rebuilt): each setting is
 * written to the Android log under its tag.
 */
public class AnalyticsConfig {

	public static void setAppkey(String appkey) {
		Log.d(MobclickAgent.TAG, "appkey " + appkey);
	}

	public static void setChannel(String channel) {
		Log.d(MobclickAgent.TAG, "channel " + channel);
	}

	/**
	 * Ignored here, unlike Umeng, which encrypts its reports when this is set.
	 */
	public static void enableEncrypt(boolean encrypt) {
	}
}
