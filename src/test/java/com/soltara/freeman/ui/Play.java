package com.soltara.freeman.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;
import com.soltara.freeman.R;
import com.soltara.freeman.b.Cell;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a player does, from Welcome on; host setup and waits live here. */
final class Play {
	private static ActivityController<GameScreen> current;

	static final int[] MODE_BUTTONS = {R.id.btn_mode1_start_game, R.id.btn_mode2_start_game, R.id.btn_mode3_start_game};

	/**
	 * Waits for the app's worker threads (level loaders, no-move check) until two looks in a
	 * row find none, since a task may start the next just as it ends; then runs the main looper.
	 */
	static void settle() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 2 && System.currentTimeMillis() < deadline) {
			quiet++;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread != Thread.currentThread() && thread.isAlive() && thread.getName().startsWith("Thread-")) {
					thread.join(1000);
					quiet = 0;
				}
			}
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Welcome welcome() throws InterruptedException {
		settle();
		return Robolectric.buildActivity(Welcome.class).setup().get();
	}

	static ActivityController<SelectLevel> levels(int mode) throws InterruptedException {
		Welcome welcome = welcome();
		welcome.findViewById(MODE_BUTTONS[mode - 1]).performClick();
		ActivityController<SelectLevel> levels = Robolectric.buildActivity(SelectLevel.class,
				shadowOf(welcome).getNextStartedActivity()).setup();
		levels.windowFocusChanged(true);
		return levels;
	}

	static Intent pick(SelectLevel levels, int index) {
		GridView grid = (GridView) levels.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
		return shadowOf(levels).getNextStartedActivity();
	}

	static ActivityController<GameScreen> game(int mode, int index) throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ActivityController<GameScreen> game = Robolectric.buildActivity(GameScreen.class,
				pick(levels(mode).get(), index)).setup();
		// A deal may leave no pair that can be joined: a player would deal again.
		while (joinable(game.get()) == null) {
			game.get().startLevel(GameConfig.TIME_LIMIT);
		}
		settle();
		current = game;
		return game;
	}

	/** Stops the clock of the last game opened, so that it does not tick into later tests. */
	static void close() {
		if (current != null) {
			current.get().stopTimer();
			current = null;
		}
	}

	static ShadowSoundPool sounds() {
		return shadowOf((SoundPool) ReflectionHelpers.getField(App.soundManager, "soundPool"));
	}

	static MediaPlayer music() {
		return ReflectionHelpers.getField(App.soundManager, "musicPlayer");
	}

	/** What the board view draws now, one line a bitmap. */
	static String drawn(GameScreen screen) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
		screen.gameView.draw(canvas);
		return shadowOf(canvas).getDescription();
	}

	/** Clears the board but for one matching pair, then taps that pair. */
	static void winningTaps(GameScreen screen) throws InterruptedException {
		Cell[] pair = new Cell[2];
		for (Cell[] column : screen.board.getGrid()) {
			for (Cell cell : column) {
				if (pair[0] == null && cell.getPiece() != null) {
					pair[0] = cell;
				} else if (pair[1] == null && pair[0] != null && pair[0].isSamePiece(cell)) {
					pair[1] = cell;
				} else {
					cell.setPiece(null);
				}
			}
		}
		tap(screen, pair[0]);
		tap(screen, pair[1]);
	}

	static void tap(GameScreen screen, Cell cell) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		float x = cell.getCenter().x;
		float y = cell.getCenter().y;
		screen.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** A pair of matching pieces that the board can join, or null. */
	static Cell[] joinable(GameScreen screen) {
		Cell[][] grid = screen.board.getGrid();
		for (Cell[] column : grid) {
			for (Cell a : column) {
				for (Cell[] other : grid) {
					for (Cell b : other) {
						if (a != b && a.isSamePiece(b) && screen.board.findPath(a, b) != null) {
							return new Cell[] {a, b};
						}
					}
				}
			}
		}
		return null;
	}

	static int pieces(GameScreen screen) {
		int count = 0;
		for (Cell[] column : screen.board.getGrid()) {
			for (Cell cell : column) {
				if (cell.getPiece() != null) {
					count++;
				}
			}
		}
		return count;
	}

	/** Waits for the clock's next tick to reach the screen. */
	static void tick(GameScreen screen) throws InterruptedException {
		int before = screen.countdown;
		long deadline = System.currentTimeMillis() + 3000;
		while (screen.countdown == before && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
