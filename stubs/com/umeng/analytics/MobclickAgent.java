package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Umeng SDK (the analytics service is not rebuilt): each report is written to the
 * Android log under its tag instead of being sent. Its server's online config is the properties
 * file that the system property umeng.online.config names (none: no params).
 */
public class MobclickAgent {

	static final String TAG = "Umeng";
	private static Properties params = new Properties();

	/**
	 * Loads the params at once from the file that umeng.online.config names and replaces all
	 * earlier ones, unlike Umeng, which fetches them from its server in the background.
	 */
	public static void updateOnlineConfig(Context context) {
		params = new Properties();
		String file = System.getProperty("umeng.online.config");
		if (file != null) {
			try (InputStream in = new FileInputStream(file)) {
				params.load(in);
			} catch (IOException e) {
				Log.d(TAG, "online config not loaded: " + e);
			}
		}
		Log.d(TAG, "online config: " + params.size() + " params");
	}

	public static String getConfigParams(Context context, String key) {
		return params.getProperty(key, "");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onKillProcess(Context context) {
		Log.d(TAG, "onKillProcess");
	}
}
