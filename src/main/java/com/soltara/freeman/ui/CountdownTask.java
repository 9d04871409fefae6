/*
 * Timer tick that posts message 291 to TimerHandler, moving each second's UI work onto its thread.
 */
package com.soltara.freeman.ui;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final GameScreen screen;

	CountdownTask(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final void run() {
		screen.timerHandler.sendEmptyMessage(291);
	}
}
