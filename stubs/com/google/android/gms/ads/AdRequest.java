/*
 * Success here depends only on a non-empty ad unit id and makes no network request, unlike AdMob,
 * which fetches an ad and can also fail for no fill or network errors.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's ad request (the ad service is not rebuilt). An ad view or
 * interstitial answers it later on the main thread: loaded when it has an ad unit id, else failed
 * as an invalid request.
 */
public class AdRequest {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	/** Answers the load of an ad of the kind later on the handler's thread. */
	void answer(Handler handler, final String kind, final String adUnitId, final AdListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adUnitId.length() > 0) {
					Log.d("AdMob", kind + " loaded: " + adUnitId);
					listener.onAdLoaded();
				} else {
					Log.d("AdMob", kind + " failed: no ad unit id");
					listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				}
			}
		});
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
