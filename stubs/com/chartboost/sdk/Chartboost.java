/*
 * Logs each call under the Chartboost tag and never contacts the ad service, unlike the Chartboost
 * SDK. setImpressionsUseActivities and setLoggingLevel are ignored here.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (the ad service is not rebuilt): it logs each call under its
 * tag, and shows an interstitial only after startWithAppId with a non-empty app id and signature
 * and onCreate; else it tells the delegate why it can't.
 */
public class Chartboost {

	private static final String TAG = "Chartboost";
	private static boolean started = false;
	private static boolean created = false;
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = appId.length() > 0 && appSignature.length() > 0;
		created = false;
		Log.d(TAG, "startWithAppId " + appId + " " + appSignature);
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		created = true;
		Log.d(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		created = false;
		Log.d(TAG, "onDestroy");
	}

	public static void showInterstitial(String location) {
		if (!started) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NOT_STARTED);
		} else if (!created) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NOT_CREATED);
		} else {
			Log.d(TAG, "showInterstitial " + location);
		}
	}
}
