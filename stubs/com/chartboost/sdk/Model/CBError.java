/*
 * Only two reasons are defined here; the Chartboost SDK's CBImpressionError has many more.
 */
package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's errors (the ad service is not rebuilt): why Chartboost of
 * stubs/ can't show an interstitial.
 */
public class CBError {

	public enum CBImpressionError {
		/** startWithAppId had an empty app id or signature, or was not called */
		NOT_STARTED,
		/** onCreate was not called after the start, or onDestroy was */
		NOT_CREATED
	}
}
