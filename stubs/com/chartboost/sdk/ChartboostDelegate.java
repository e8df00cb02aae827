/*
 * Only the load-failure callback is defined here; the Chartboost SDK's delegate has many more.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK's delegate (the ad service is not rebuilt): the callback that
 * Chartboost of stubs/ makes when an interstitial can't be shown.
 */
public abstract class ChartboostDelegate {

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}
}
