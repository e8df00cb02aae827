/*
 * Handles the quit dialog's "No" button: it clears MixFacade.quitShowed so that showQuitDialog can
 * open a dialog again, then dismisses this one.
 */
package com.TelvoNo.mix.ae;

import android.content.DialogInterface;

class CancelQuitListener implements DialogInterface.OnClickListener {

	final QuitDialogTask owner;

	CancelQuitListener(QuitDialogTask _owner) {
		this.owner = _owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MixFacade.quitShowed = false;
		dialog.dismiss();
	}
}
