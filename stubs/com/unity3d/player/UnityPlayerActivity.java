/*
 * Calls MixFacade from onCreate and each lifecycle step, which Unity's own activity does not do;
 * back shows the quit dialog without finishing the activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.TelvoNo.mix.ae.MixFacade;

/**
 * Stand-in for the Unity game's activity (the game is a host program that is not rebuilt): it
 * plays the game's part towards the plug-in and nothing more.
 */
public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("UnityPlayer", "onCreate");
		MixFacade.ReadData(this);
		MixFacade.OnC(this, "Come back and race!");
	}

	@Override
	protected void onStart() {
		super.onStart();
		MixFacade.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MixFacade.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MixFacade.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MixFacade.onStop();
	}

	@Override
	public void onBackPressed() {
		MixFacade.showQuitDialog();
	}
}
