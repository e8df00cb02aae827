/*
 * Drives the plug-in's ad calls through MixFacade on a game started by PluginTest, and checks
 * banner positions, MixAd's static fields and the lines that the AdMob, Chartboost, TalkingData
 * and Umeng stubs log. Values put in the cache end in %, and the assertions expect that mark to be
 * gone once read. The AdMob stubs answer a load from a task posted to the main looper, so every
 * check of a load or show comes after idle(). The Chartboost stub logs synchronously, so it is
 * checked at once.
 */
package com.TelvoNo.mix.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import org.junit.Test;

/** Banner, interstitial, ID sets, online-config cache and Chartboost mode. */
public class AdsTest extends PluginTest {

	@Test
	public void bannerShowsAtItsPositionHidesAndComesBack() {
		startGame();
		ViewGroup container = bannerContainer();
		View banner = container.getChildAt(0);

		// Code 8 is checked as bottom right: x is screenW minus the banner's width and y is
		// screenH minus its height.
		MixFacade.showBanner(8);
		// The banner's load is answered by a posted task, so the loaded line and the onAdLoaded_O
		// event exist only after idling.
		idle();
		assertEquals(MixFacade.screenW - banner.getLayoutParams().width, banner.getX(), 0f);
		assertEquals(MixFacade.screenH - banner.getLayoutParams().height, banner.getY(), 0f);
		assertTrue(logs("AdMob").contains("banner loaded: banner-id-primary"));
		assertTrue(logs("TalkingData").contains("onEvent onAdLoaded_O Banner"));

		// Hiding must reach both the container and the banner in it, and showBanner with no
		// position makes both visible again.
		MixFacade.hideBanner();
		assertEquals(View.INVISIBLE, container.getVisibility());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		MixFacade.showBanner();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void bannerPositionsAndFallback() {
		startGame();
		View banner = bannerContainer().getChildAt(0);
		// This centres the banner: on a 1000 px wide screen, a 320 px banner gives (1000 − 320) ×
		// 0.5 = 340.
		float middleX = (MixFacade.screenW - banner.getLayoutParams().width) * 0.5f;

		MixFacade.setBannerLeftMiddle();
		assertEquals(0f, banner.getX(), 0f);
		assertEquals((MixFacade.screenH - banner.getLayoutParams().height) * 0.5f, banner.getY(), 0f);
		MixFacade.showBanner(MixAd.BannerPos.MIDDLE_BOTTOM);
		assertEquals(middleX, banner.getX(), 0f);
		assertEquals(MixFacade.screenH - banner.getLayoutParams().height, banner.getY(), 0f);
		// Code 9 is checked as top middle, with the same x as MIDDLE_BOTTOM and y 0.
		MixFacade.showBanner(9);
		assertEquals(middleX, banner.getX(), 0f);
		assertEquals(0f, banner.getY(), 0f);
	}

	@Test
	public void bringBannerToFrontReattachesAndRaises() {
		startGame();
		ViewGroup container = bannerContainer();
		ViewGroup content = (ViewGroup) container.getParent();
		// Another view added after the container covers it; bannerContainer reads the last child,
		// so assertSame proves the container was re-added on top.
		content.removeView(container);
		content.addView(new View(game.get()));

		MixFacade.bringBannerToFront();

		assertSame(container, bannerContainer());
		assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
	}

	@Test
	public void interstitialLoadsOnDemandAndShows() {
		startGame();
		// With 0f, no load of the primary interstitial is logged even after idling.
		MixFacade.showInterstitial(0f);
		idle();
		assertFalse(logs("AdMob").contains("interstitial loaded: interstitial-id-primary"));

		// The plain call loads on demand, and once the posted answer runs the ad is shown and
		// onAdOpened_O is reported.
		MixFacade.showInterstitial();
		idle();
		assertTrue(logs("AdMob").contains("interstitial shown: interstitial-id-primary"));
		assertTrue(logs("TalkingData").contains("onEvent onAdOpened_O 插屏"));
	}

	@Test
	public void failedInterstitialLoadIsRetriedTwicePerShow() {
		// A cached id of only % reads as empty, so the AdMob stub fails each load with no ad unit
		// id.
		cache(MixDB.eIid, "%");
		startGame();

		MixFacade.showInterstitial();
		idle();
		// Three failures per show are the first load plus two retries; a second show adds three
		// more, giving six.
		assertEquals(3, Collections.frequency(logs("AdMob"), "interstitial failed: no ad unit id"));
		MixFacade.showInterstitial();
		idle();
		assertEquals(6, Collections.frequency(logs("AdMob"), "interstitial failed: no ad unit id"));
	}

	@Test
	public void onlineParamsAreCachedFromTheSecondLoadAndWinAtNextRead() throws Exception {
		// This file acts as the Umeng server's online config: bid is encoded as the cache is, and
		// moreurl is empty.
		File online = File.createTempFile("online", ".properties");
		try (FileWriter writer = new FileWriter(online)) {
			writer.write("bid=" + b64("banner-id-online%") + "\nmoreurl=\n");
		}
		System.setProperty("umeng.online.config", online.getPath());
		cache(MixDB.eMoreUrl, "https://cached.example%");
		startGame();

		MixFacade.showInterstitial();
		idle();
		// After the first show no bid is cached yet; after the second, ReadData finds the online
		// bid in the cache and uses it.
		assertFalse(prefs().contains(MixDB.eBid));
		MixFacade.showInterstitial();
		idle();
		MixFacade.ReadData(game.get());

		assertEquals("banner-id-online", MixAd.bid);
		// The empty online moreurl does not replace the cached one.
		assertEquals("https://cached.example", MixFacade.getMoreUrl());
	}

	@Test
	public void idSetsFollowTheRatesAfterTheDelay() {
		// With both rates at 100, start picks the second alternate banner id and the alternate
		// Umeng key, and ad events are labelled _M instead of _O.
		cache(MixDB.eR1, "100%");
		cache(MixDB.eR2, "100%");
		startGame();
		assertTrue(logs("AdMob").contains("banner ad unit: banner-id-r2"));
		assertTrue(logs("Umeng").contains("appkey umeng-key-r"));
		MixFacade.showBanner();
		idle();
		assertTrue(logs("TalkingData").contains("onEvent onAdLoaded_M Banner"));
		clearPlugin();

		// Only the second rate drops to 0, and the first stays 100 in the prefs, so the alternate
		// interstitial id is used.
		cache(MixDB.eR2, "0%");
		startGame();
		assertTrue(logs("AdMob").contains("interstitial ad unit: interstitial-id-r"));
		clearPlugin();

		// A delay that never passes leaves no set chosen, so useRid keeps the -1 that clearPlugin
		// set.
		MixFacade.setDelayMillions(Long.MAX_VALUE);
		cache(MixDB.eR2, "100%");
		startGame();
		assertEquals(-1, MixAd.useRid);
	}

	@Test
	public void chartboostModeStartsAndShowsThroughChartboost() {
		MixFacade.SetUsecb();
		startGame();
		assertTrue(logs("Chartboost").contains("startWithAppId chartboost-app-id-primary chartboost-signature-primary"));
		assertFalse(logs("AdMob").contains("banner ad unit: banner-id-primary"));

		MixFacade.showInterstitial();
		// The Chartboost stub logs a show only after a start with non-empty ids followed by
		// onCreate, so this line also proves that the plug-in called onCreate.
		assertTrue(logs("Chartboost").contains("showInterstitial Default"));
		MixFacade.destroyAds();
		assertTrue(logs("Chartboost").contains("onDestroy"));
	}

	@Test
	public void chartboostUsesTheAlternateSetAndLogsAFailure() {
		MixFacade.SetUsecb();
		cache(MixDB.eR1, "100%");
		// An empty cached signature gives the trailing space in the start line and leaves the stub
		// not started. The show therefore fails with NOT_STARTED, and the plug-in logs that under
		// BufferQuaue.
		cache(MixDB.eRcbs, "%");
		startGame();
		assertTrue(logs("Chartboost").contains("startWithAppId chartboost-app-id-r "));

		MixFacade.showInterstitial();
		assertTrue(logs("BufferQuaue").contains("INTERSTITIAL 'Default' REQUEST FAILED - NOT_STARTED"));
	}
}
