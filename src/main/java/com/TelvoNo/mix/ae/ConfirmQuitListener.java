/*
 * Handles the quit dialog's "Yes" button: it clears the shown and initialised flags, tears down
 * ads, and then ends the process through MixFacade.forceQuit.
 */
package com.TelvoNo.mix.ae;

import android.content.DialogInterface;

class ConfirmQuitListener implements DialogInterface.OnClickListener {

	final QuitDialogTask owner ;

	ConfirmQuitListener(QuitDialogTask owner) {
		this.owner = owner ;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MixFacade.quitShowed = false ;
		MixFacade.hasInit = false ;
		// The click arrives on the UI thread, so the runOnUiThread body in destroyAds runs at
		// once, before forceQuit finishes the activity.
		MixFacade.destroyAds();
		MixFacade.forceQuit();
	}
}
