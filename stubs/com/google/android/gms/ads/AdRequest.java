package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (the ad service is not rebuilt). An ad view or
 * interstitial answers it later on the main thread: loaded when it has an ad unit id, else failed
 * as an invalid request.
 */
public class AdRequest {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
