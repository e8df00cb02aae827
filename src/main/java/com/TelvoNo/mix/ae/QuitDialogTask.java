/*
 * Builds and shows the Yes/No quit dialog on MixFacade.mC with the confirm and cancel listeners,
 * then attaches the dismiss listener. It runs on the main looper one second after QuitPrompt posts
 * it.
 */
package com.TelvoNo.mix.ae;

import android.app.AlertDialog;

class QuitDialogTask implements Runnable {
	final QuitPrompt owner ;

	QuitDialogTask (QuitPrompt owner) {
		this.owner = owner ;
	}
	@Override
	public void run () {
		AlertDialog dlg = new AlertDialog.Builder(MixFacade.mC).setTitle("Quit").setMessage("Are you sure to quit ?").setPositiveButton("Yes", new ConfirmQuitListener(this)) // end of positive button
		.setNegativeButton("No", new CancelQuitListener(this)).show() ;

		dlg.setOnDismissListener(new QuitDialogDismissListener(this)) ;

	}
}
