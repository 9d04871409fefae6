/*
 * Runs on the main thread when removePair finds the board solved: stops the music, advances the
 * unlocked level when this was the newest one, saves the result and shows a dialog to go back,
 * replay or go on.
 */
package com.soltara.freeman.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.soltara.freeman.App;
import com.soltara.freeman.R;
import com.soltara.freeman.d.Logger;

final class WinHandler extends Handler {
	final GameScreen screen;

	WinHandler(GameScreen gameScreen) {
		this.screen = gameScreen;
	}

	@Override
	public final void handleMessage(Message msg) {
		App.soundManager.stopBgMusic();
		App.soundManager.playSound(3);
		
		int levelCount = 0;
		int passedLevel=0;
		switch (App.gameMode) {
		case 1:
			levelCount = App.levelLinesMode1.size();
			passedLevel = App.passedMode1;
			break;
			
		case 2:
			levelCount = App.levelLinesMode2.size();
			passedLevel = App.passedMode2;
			break;
			
		case 3:
			levelCount = App.levelLinesMode3.size();
			passedLevel = App.passedMode3;
			break;
		}
		//升级关卡
		Logger.log("GameScreen", "游戏胜利 " + "  passedLevel:" + passedLevel + "  currLevel:" + App.currentLevel);
		// Replaying an earlier level leaves progress alone; with 20 levels, winning index 19 while
		// it is the passed level gives 20, clamped back to 19.
		if (passedLevel == App.currentLevel) {
			Logger.log("GameScreen", "游戏关卡升级");
			passedLevel += 1;
			if (passedLevel >= levelCount) {
				passedLevel = levelCount - 1;
			}
			App.setPassedLevel(passedLevel);
		}
		//保存关卡记录
		App.saveLevelScore(App.currentLevel, screen.arrangesLeft, screen.hintsLeft, true);
		new AlertDialog.Builder(screen).setTitle("游戏胜利")
				.setMessage("恭喜您成功过关!").setIcon(R.drawable.success)
				.setNeutralButton("返回选关", new ExitLevelListener(this))
				.setPositiveButton("再来一次", new RetryLevelListener(this))
				.setNegativeButton("下一关", new NextLevelListener(this))
				.setCancelable(false).show();
		// Halts the countdown and blocks taps until a dialog button acts.
		screen.stopTimer();
		screen.running = false;
	}
}
