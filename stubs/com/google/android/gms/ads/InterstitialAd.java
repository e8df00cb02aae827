/*
 * show only logs and calls onAdOpened, with no full-screen ad and never onAdClosed, unlike AdMob;
 * an unset ad unit id here just fails the load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial (the ad service is not rebuilt): loadAd answers later
 * on the main thread, loaded when an ad unit id is set, else failed as an invalid request; show
 * of a loaded ad opens it and leaves it no longer loaded.
 */
public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId = "";
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.d("AdMob", "interstitial ad unit: " + adUnitId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(handler, "interstitial", adUnitId, new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded = true;
				listener.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.d("AdMob", "interstitial shown: " + adUnitId);
			listener.onAdOpened();
		}
	}
}
