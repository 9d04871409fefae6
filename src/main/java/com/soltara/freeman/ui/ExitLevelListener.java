/*
 * Win dialog's back button: finishes the game screen, returning to the level list that started it.
 */
package com.soltara.freeman.ui;

import android.content.DialogInterface;

final class ExitLevelListener implements DialogInterface.OnClickListener {
	final WinHandler owner;

	ExitLevelListener(WinHandler winHandler) {
		owner = winHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.screen.finish();
	}
}
