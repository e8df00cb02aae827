/*
 * Checks the plug-in's services other than ads through MixFacade and the stubs: lifecycle
 * forwarding, the quit dialog on back, destroyAds, the daily reminder from PushService and
 * NotificationReceiver, the more-games URL, toasts and logs, and device info. Most tests start the
 * game with startGame and inspect Robolectric shadows. Delayed work runs only when the main looper
 * is idled for a set time.
 */
package com.TelvoNo.mix.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lifecycle, quit, destroy, daily reminder, more games, toast/log and device info. */
public class GameServicesTest extends PluginTest {

	@Test
	public void lifecycleReachesAnalyticsAndChartboostOnlyInItsMode() {
		startGame();
		// setup has already run create, start and resume, and pausing and stopping add the other
		// half, so each analytics log holds both calls.
		game.pause().stop();
		assertTrue(logs("Umeng").contains("onPause"));
		assertTrue(logs("Umeng").contains("onResume"));
		assertTrue(logs("TalkingData").contains("onResume"));
		assertTrue(logs("TalkingData").contains("onPause"));
		// Outside Chartboost mode, no lifecycle call reaches Chartboost.
		assertTrue(logs("Chartboost").isEmpty());
		clearPlugin();

		MixFacade.SetUsecb();
		startGame();
		game.pause().stop();
		assertTrue(logs("Chartboost").containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop")));
	}

	@Test
	public void quitDialogShowsASecondLaterOnceAtATime() {
		UnityPlayerActivity activity = startGame();
		activity.onBackPressed();
		// Nothing is shown at once; the dialog appears only after the main looper has run for one
		// second.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit", shadowOf(dialog).getTitle());
		assertEquals("Are you sure to quit ?", shadowOf(dialog).getMessage());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second back press while the dialog is up adds no new dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Once the negative button closes the dialog, back shows a second one, so cancelling
		// releases the once-at-a-time guard.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void destroyAdsEndsEverythingAndLaterCallsDoNothing() {
		startGame();
		MixFacade.showBanner();
		// destroyAds runs before the banner's posted load answer, which is dropped, so no loaded
		// line appears.
		MixFacade.destroyAds();
		idle();

		assertTrue(logs("Umeng").contains("onKillProcess"));
		assertFalse(logs("AdMob").contains("banner loaded: banner-id-primary"));
		assertNull(MixAd.instance);
		assertNull(MixFacade.mC);
		MixFacade.showBanner();
		MixFacade.showInterstitial();
		idle();
		// The two AdMob lines are the ad unit ids set at start; after instance and mC are cleared,
		// later calls add nothing.
		assertEquals(2, logs("AdMob").size());
	}

	@Test
	public void dailyReminderPostsTheTextAndItsTapLaunchesTheGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		startGame();
		// Creating the service schedules the reminder alarm, which is checked as repeating daily
		// at 20:30 local time.
		Robolectric.buildService(PushService.class).create();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(24 * 3600 * 1000L, alarm.getIntervalMs());
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));

		// Firing the alarm posts notification 2 with the text that the activity passed to OnC.
		alarm.operation.send();
		idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(2);
		assertEquals("Come back and race!", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and race!", notification.tickerText.toString());

		ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// With no running process of the package, a tap starts the game's activity.
		shadowOf(activities).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
		MixFacade.pkn = ""; // a new process, in which the game has read no config
		notification.contentIntent.send();
		idle();
		assertEquals(UnityPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reminderStartedAfterItsHourWaitsForTheNextEvening() {
		TimeZone zone = TimeZone.getDefault();
		// The offset sets the local hour to 22: at 5 UTC it is (22 − 5 + 24) % 24 = 17, so the
		// zone is GMT+17.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (22 - utcHour + 24) % 24)); // 22 o'clock here
		try {
			Robolectric.buildService(PushService.class).create();
			AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
			// At 22 local time, 20:30 today has passed, so the first trigger must be the next
			// evening, within 24 hours.
			long wait = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
			assertTrue(wait > 0 && wait < 24 * 3600 * 1000L);
		} finally {
			// Restores the default zone so later tests see the real one.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void tapDoesNothingWhileTheGameRuns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		startGame();
		ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo();
		running.processName = app.getPackageName();
		// The package's process is listed as running, so the receiver starts nothing.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(running));

		new NotificationReceiver().onReceive(app, null);

		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void moreUrlIsDecodedAndAnOnlineValueWins() {
		startGame();
		// The bundled URL is read decoded, and a later cached value replaces it on the next call
		// with no ReadData.
		assertEquals("https://example.com/more-games", MixFacade.getMoreUrl());
		cache(MixDB.eMoreUrl, "https://online.example/more%");
		assertEquals("https://online.example/more", MixFacade.getMoreUrl());
	}

	@Test
	public void toastAndLogShowAndWriteOnlyWithAContext() {
		// Before start the plug-in has no context, so no toast is shown.
		MixFacade.toast("before");
		assertEquals(0, ShadowToast.shownToastCount());

		startGame();
		MixFacade.toast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// toast also logs the text under BufferQuaue; log writes under the given tag and shows the
		// message as a toast.
		assertTrue(logs("BufferQuaue").contains("hello"));
		MixFacade.log("Race", "lap");
		assertEquals("lap", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("Race").contains("lap"));
	}

	@Test
	public void deviceInfoFallsBackToTheMac() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		shadowOf(phone).setDeviceId("359881030314356");
		JSONObject info = new JSONObject(MixFacade.getDeviceInfo(app));
		assertEquals("359881030314356", info.getString("device_id"));
		assertEquals(mac, info.getString("mac"));

		// With no device id, device_id falls back to the Wi-Fi MAC.
		shadowOf(phone).setDeviceId(null);
		assertEquals(mac, new JSONObject(MixFacade.getDeviceInfo(app)).getString("device_id"));
	}
}
