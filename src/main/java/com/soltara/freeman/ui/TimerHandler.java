/*
 * Runs each countdown tick on the main thread: shows the remaining seconds, counts down, sounds
 * warning beeps near the end and, when time runs out, records the loss and shows the retry-or-back
 * dialog.
 */
package com.soltara.freeman.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.soltara.freeman.App;
import com.soltara.freeman.R;

final class TimerHandler extends Handler {
	final GameScreen screen;

	TimerHandler(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 291:
			screen.progressBar.setProgress(screen.countdown);

			screen.timeText.setText(screen.countdown + "");
			screen.countdown--;
			// Beeps start on the tick that shows 10, since the check follows the decrement;
			// EffectHandler plays three sounds 350 ms apart.
			if (screen.countdown < 10) {
				App.soundManager.stopBgMusic();
				screen.effectHandler.sendEmptyMessage(0);
				screen.effectHandler.sendEmptyMessageDelayed(0, 350);
				screen.effectHandler.sendEmptyMessageDelayed(0, 700);
			}
			if (screen.countdown < 0) {
				App.soundManager.stopBgMusic();
				App.soundManager.playSound(4);
				App.saveLevelScore(App.currentLevel, screen.arrangesLeft, screen.hintsLeft, false);
				new AlertDialog.Builder(screen).setTitle("游戏失败")
						.setMessage("再接再厉喔!").setIcon(R.drawable.lost)
						.setNegativeButton("再来一次", new RetryLoseListener(this))
						.setPositiveButton("返回选关", new ExitLoseListener(this))
						.setCancelable(false).show();
				// Stopping the timer and clearing running ends ticks and blocks taps until a
				// dialog button acts.
				screen.stopTimer();
				screen.running = false;
			}
			
			break;
		}
	}
}
