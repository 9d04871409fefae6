/*
 * Plays sound 5 for each message; TimerHandler sends three per tick during the final seconds.
 */
package com.soltara.freeman.ui;

import android.os.Handler;
import android.os.Message;

import com.soltara.freeman.App;

final class EffectHandler extends Handler {
	final GameScreen screen;

	EffectHandler(GameScreen gameScreen) {
		screen = gameScreen;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		App.soundManager.playSound(5);
	}
}
