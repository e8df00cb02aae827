/*
 * Clears MixFacade.quitShowed whenever the quit dialog closes, including a back-button cancel that
 * presses neither button.
 */
package com.TelvoNo.mix.ae;

import android.content.DialogInterface;

class QuitDialogDismissListener implements DialogInterface.OnDismissListener {

	final QuitDialogTask owner;

	QuitDialogDismissListener(QuitDialogTask _owner) {
		this.owner = _owner;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		MixFacade.quitShowed = false;
	}
}
