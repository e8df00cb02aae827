package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (the ad service is not rebuilt): the callbacks that
 * AdView and InterstitialAd of stubs/ make, each doing nothing until overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
