/*
 * setAdSize is ignored here, and an unset ad unit id only fails the load, unlike AdMob, which
 * throws if either is unset when loadAd is called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view (the ad service is not rebuilt): a plain View whose
 * loadAd answers later on the main thread, loaded when an ad unit id is set, else failed as an
 * invalid request. destroy drops an answer still pending.
 */
public class AdView extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId = "";
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.d("AdMob", "banner ad unit: " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(handler, "banner", adUnitId, listener);
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
