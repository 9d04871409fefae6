/*
 * Win dialog's next-level button: advances the level index, loads that level's time limit for the
 * current mode and starts it fresh.
 */
package com.soltara.freeman.ui;

import android.content.DialogInterface;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;

final class NextLevelListener implements DialogInterface.OnClickListener {
	final WinHandler owner;

	NextLevelListener(WinHandler winHandler) {
		owner = winHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		App.currentLevel++;
		int levelCount = 0;
		switch (App.gameMode) {
		case 1:
			levelCount = App.levelLinesMode1.size();
			// Math.min keeps the lookup in range past the last level; with 20 levels, a win on
			// index 19 reads index 19 again and the clamp below replays it.
			GameConfig.TIME_LIMIT = App.timeLimitsMode1.get(Math.min(App.currentLevel, levelCount - 1));
			break;
			
		case 2:
			levelCount = App.levelLinesMode2.size();
			GameConfig.TIME_LIMIT = App.timeLimitsMode2.get(Math.min(App.currentLevel, levelCount - 1));
			break;
			
		case 3:
			levelCount = App.levelLinesMode3.size();
			GameConfig.TIME_LIMIT = App.timeLimitsMode3.get(Math.min(App.currentLevel, levelCount - 1));
			break;
			
	
		}
		if (App.currentLevel >= levelCount) {
			App.currentLevel = levelCount - 1;
		}
		owner.screen.startLevel(GameConfig.TIME_LIMIT);
	}
}
