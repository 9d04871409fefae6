package com.soltara.freeman.ui;

import android.content.DialogInterface;

import com.soltara.freeman.GameConfig;

/**
 * "Play again": TIME_LIMIT makes startLevel take its fresh-start branch.
 */
final class RetryLevelListener implements DialogInterface.OnClickListener {
	final WinHandler owner;

	RetryLevelListener(WinHandler winHandler) {
		owner = winHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.screen.startLevel(GameConfig.TIME_LIMIT);
	}
}
