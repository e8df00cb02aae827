/*
 * Runs on the UI thread through showQuitDialog, so the Handler posts QuitDialogTask one second
 * later on that same looper.
 */
package com.TelvoNo.mix.ae;

import android.os.Handler;

class QuitPrompt implements Runnable {

	@Override
	public void run() {

		new Handler().postDelayed(new QuitDialogTask(this), 1000); // 延迟1秒中显示
	}
}
