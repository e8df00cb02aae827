/*
 * Base for the plug-in tests. startGame launches UnityPlayerActivity through Robolectric with the
 * package's launch intent, and the helpers seed the plug-in's cache, idle the main looper and read
 * log lines by tag. MixFacade and MixAd keep static state that outlives the activity. clearPlugin
 * resets that state after each test, and tests also call it mid-test before a second startGame.
 */
package com.TelvoNo.mix.ae;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's activity as Android does and clears the plug-in's static state after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {

	ActivityController<UnityPlayerActivity> game;

	UnityPlayerActivity startGame() {
		Context app = RuntimeEnvironment.getApplication();
		// setup runs create, start, resume and visible, so ReadData and OnC have run by the time
		// it returns; idle then runs the tasks they posted.
		game = Robolectric.buildActivity(UnityPlayerActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		idle();
		return game.get();
	}

	/** Stands for a value that MixDB cached from an earlier online update. */
	static void cache(String key, String plain) {
		// Stores the value Base64 encoded in the mixinfo preferences, as the plug-in reads it;
		// commit writes at once, so a following ReadData sees the value.
		prefs().edit().putString(key, b64(plain)).commit();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mixinfo", Context.MODE_PRIVATE);
	}

	static String b64(String plain) {
		return Base64.encodeToString(plain.getBytes(), Base64.NO_WRAP);
	}

	static void idle() {
		// Runs only tasks that are due now; delayed ones, such as the quit dialog, need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The container that MixAd adds to the activity's content. */
	ViewGroup bannerContainer() {
		ViewGroup content = game.get().findViewById(android.R.id.content);
		// Relies on the container being the content's last child, which is why bringBannerToFront
		// must re-add it last.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	@After
	public void clearPlugin() {
		// destroyAds runs while the plug-in still holds its context and instance, and idle flushes
		// what it posts before the static fields are cleared.
		MixFacade.destroyAds();
		idle();
		MixFacade.mC = null;
		MixFacade.hasInit = false;
		MixFacade.quitShowed = false;
		// A zero delay lets the next start pick ID sets at once.
		MixFacade.setDelayMillions(0);
		MixAd.instance = null;
		MixAd.usecb = false;
		MixAd.useRid = -1;
		MixAd.useR2id = -1;
		System.clearProperty("umeng.online.config");
	}
}
