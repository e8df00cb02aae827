/*
 * Only ALL is defined here; the Chartboost SDK's Level has more values.
 */
package com.chartboost.sdk.Libraries;

/**
 * Stand-in for the Chartboost SDK's logging levels (the ad service is not rebuilt).
 */
public class CBLogging {

	public enum Level {
		ALL
	}
}
