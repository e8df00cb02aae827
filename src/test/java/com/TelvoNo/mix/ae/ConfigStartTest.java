/*
 * Checks what ReadData and OnC do when the game starts: the ids read from the bundled config, the
 * analytics and ad set-up seen in the stubs' logs, and whether PushService is started.
 */
package com.TelvoNo.mix.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Config and start, as the game calls them. */
public class ConfigStartTest extends PluginTest {

	@Test
	public void startReadsBundledConfigAndSetsUpAds() {
		Activity activity = startGame();

		assertEquals("banner-id-primary", MixAd.bid);
		// The alternate ids are read as well, even though the primary ones are in use.
		assertEquals("interstitial-id-r", MixAd.riid);
		assertEquals("chartboost-signature-r", MixAd.rcbs);
		assertTrue(logs("Umeng").contains("appkey umeng-key-primary"));
		assertTrue(logs("TalkingData").contains("init talkingdata-key GooglePlay"));
		assertTrue(logs("AdMob").contains("banner ad unit: banner-id-primary"));
		assertTrue(logs("AdMob").contains("interstitial ad unit: interstitial-id-primary"));
		assertTrue(bannerContainer().getChildAt(0) instanceof AdView);
		assertEquals(PushService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void cachedValueWinsOverBundled() {
		Activity activity = startGame();
		// The cache is written after start, so only the second ReadData sees it; iid is not cached
		// and keeps its bundled value.
		cache(MixDB.eBid, "banner-id-cached%");

		MixFacade.ReadData(activity);

		assertEquals("banner-id-cached", MixAd.bid);
		assertEquals("interstitial-id-primary", MixAd.iid);
	}

	@Test
	public void noReminderTextStartsNoPushService() {
		// A plain Activity calls OnC with no reminder text, and no service is started.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MixFacade.ReadData(activity);
		MixFacade.OnC(activity);

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
