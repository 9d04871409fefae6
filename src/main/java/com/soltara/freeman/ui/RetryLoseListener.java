/*
 * Lose dialog's retry button: passing TIME_LIMIT to startLevel replays the same level with score,
 * hint and arrange counts and timer reset.
 */
package com.soltara.freeman.ui;

import android.content.DialogInterface;

import com.soltara.freeman.GameConfig;

final class RetryLoseListener implements DialogInterface.OnClickListener {
	final TimerHandler owner;

	RetryLoseListener(TimerHandler timerHandler) {
		owner = timerHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.screen.startLevel(GameConfig.TIME_LIMIT);
	}
}
