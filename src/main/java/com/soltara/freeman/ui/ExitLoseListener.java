/*
 * Lose dialog's back button: closes the game screen so the level list that launched it shows
 * again.
 */
package com.soltara.freeman.ui;

import android.content.DialogInterface;

final class ExitLoseListener implements DialogInterface.OnClickListener {
	final TimerHandler owner;

	ExitLoseListener(TimerHandler timerHandler) {
		owner = timerHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.screen.finish();
	}
}
