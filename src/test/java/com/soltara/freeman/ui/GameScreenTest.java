/*
 * Robolectric tests that drive GameScreen as a player would, through Play: the first deal, taps
 * that select and join pairs, hint and arrange counters, the board's own reshuffle when it is
 * stuck, the clock, winning, and pause and resume. Play.game opens a mode-1 level with at least
 * one joinable pair, and Play.settle waits for worker threads and the main looper after each
 * action. The kinds and layout helpers read the grid so a test can compare its contents before and
 * after a move.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;
import com.soltara.freeman.R;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Piece;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	@After
	public void close() {
		// Stops the timer of the game Play.game last opened, so its ticks cannot reach the next
		// test.
		Play.close();
	}

	private static String text(GameScreen screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the pieces of each kind, giving an empty map for an empty board. A deal must hold
	 * every kind an even number of times, and arrange must keep the map unchanged.
	 */
	private static Map<Integer, Integer> kinds(GameScreen screen) {
		Map<Integer, Integer> kinds = new HashMap<Integer, Integer>();
		for (Cell[] column : screen.board.getGrid()) {
			for (Cell cell : column) {
				if (cell.getPiece() != null) {
					kinds.merge(cell.getPiece().getKind(), 1, Integer::sum);
				}
			}
		}
		return kinds;
	}

	/**
	 * Writes the board column by column, with 0 for an empty cell, e.g. "0,3,3,0,". Two strings
	 * are equal only when every cell holds the same kind.
	 */
	private static String layout(GameScreen screen) {
		StringBuilder layout = new StringBuilder();
		for (Cell[] column : screen.board.getGrid()) {
			for (Cell cell : column) {
				layout.append(cell.getPiece() == null ? 0 : cell.getPiece().getKind()).append(',');
			}
		}
		return layout.toString();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The press is followed by Play.settle because a dialog choice may start loading a level on a
	 * worker thread.
	 */
	private static void press(AlertDialog dialog, int which) throws InterruptedException {
		dialog.getButton(which).performClick();
		Play.settle();
	}

	@Test
	public void boardDealsPairsAroundTheLevelsFixedCells() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		List<String> keys = Arrays.asList(App.levelLinesMode1.get(0).split(";"));
		Cell[][] grid = screen.board.getGrid();
		assertEquals(9, grid.length);
		assertEquals(13, grid[0].length);
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 13; y++) {
				// A cell is empty when it is in column 0, row 0 or row 12, or when its "xy" key
				// appears in the level's ';'-separated line; x = 3, y = 7 gives "37".
				boolean fixed = x == 0 || y == 0 || y == 12 || keys.contains(x + "" + y);
				assertEquals(x + "," + y, fixed, grid[x][y].getPiece() == null);
			}
		}
		for (int count : kinds(screen).values()) {
			assertEquals(0, count % 2);
		}
		// The canvas description has one "drawable/p_" line per piece bitmap, and split yields one
		// more part than there are matches, so this means 60 pieces.
		assertEquals(60, Play.drawn(screen).split("drawable/p_").length - 1);
		assertEquals("关卡:1", text(screen, R.id.tv_level));
		assertEquals("最高分:300", text(screen, R.id.tv_full_score));
		assertEquals("得分:0", text(screen, R.id.tv_curr_score));
		// Hints start at 4 uses and arranges at 2.
		assertEquals("4", text(screen, R.id.btn_hint));
		assertEquals("2", text(screen, R.id.btn_arrange));
		assertEquals((int) App.timeLimitsMode1.get(0), screen.progressBar.getMax());
		assertTrue(Play.music().isPlaying());
	}

	@Test
	public void tappingAJoinablePairRemovesItScoresAndDrawsTheLink() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		// other ends as the last piece found that is not of the pair's kind, so tapping it moves
		// the selection instead of joining.
		Cell[] pair = Play.joinable(screen);
		Cell other = null;
		for (Cell[] column : screen.board.getGrid()) {
			for (Cell cell : column) {
				if (cell.getPiece() != null && !cell.isSamePiece(pair[0])) {
					other = cell;
				}
			}
		}
		Play.tap(screen, pair[0]);
		assertSame(pair[0], screen.selected);
		assertTrue(Play.drawn(screen).contains("drawable/selected at (" + pair[0].getPixelX() + "," + pair[0].getPixelY() + ")"));
		// Tapping a piece of another kind replaces the selection rather than clearing it.
		Play.tap(screen, other);
		assertSame(other, screen.selected);
		Play.tap(screen, pair[0]);
		Play.tap(screen, pair[1]);
		// Joining one pair leaves 60 - 2 = 58 pieces, clears the selection and scores 10.
		assertEquals(58, Play.pieces(screen));
		assertNull(screen.selected);
		assertEquals("得分:10", text(screen, R.id.tv_curr_score));
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.link4));
		// Two draws in a row: the first shows row or column link bitmaps, and the second does not,
		// because GameView drops the path once drawn.
		assertTrue(Play.drawn(screen).matches("(?s).*drawable/(row|col).*"));
		assertFalse(Play.drawn(screen).matches("(?s).*drawable/(row|col).*"));
	}

	@Test
	public void hintRemovesAPairWithoutScoreUntilNoneAreLeft() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		TextView hint = (TextView) screen.findViewById(R.id.btn_hint);
		int pieces = Play.pieces(screen);
		// Four hints each remove one pair and count down 3, 2, 1, 0. A fifth click with none left
		// removes nothing, and hints never add score.
		for (int left = 3; left >= 0; left--) {
			hint.performClick();
			Play.settle();
			pieces -= 2;
			assertEquals(pieces, Play.pieces(screen));
			assertEquals(left + "", hint.getText().toString());
		}
		hint.performClick();
		Play.settle();
		assertEquals(pieces, Play.pieces(screen));
		assertEquals("得分:0", text(screen, R.id.tv_curr_score));
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.bomb));
	}

	@Test
	public void arrangeReshufflesTheSamePiecesUntilNoneAreLeft() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		TextView arrange = (TextView) screen.findViewById(R.id.btn_arrange);
		Map<Integer, Integer> kinds = kinds(screen);
		// Two arranges each change the layout but keep every kind's count. The third, with none
		// left, leaves the layout as it was.
		for (int left = 1; left >= 0; left--) {
			String before = layout(screen);
			arrange.performClick();
			Play.settle();
			assertNotEquals(before, layout(screen));
			assertEquals(kinds, kinds(screen));
			assertEquals(left + "", arrange.getText().toString());
		}
		String before = layout(screen);
		arrange.performClick();
		Play.settle();
		assertEquals(before, layout(screen));
	}

	@Test
	public void boardReshufflesItselfWhenNoPairCanBeJoined() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		Cell[][] grid = screen.board.getGrid();
		for (Cell[] column : grid) {
			for (Cell cell : column) {
				cell.setPiece(null);
			}
		}
		// Two pairs crossed in a square cannot be joined once the last free pair is gone.
		grid[4][5].setPiece(new Piece(null, 1));
		grid[5][6].setPiece(new Piece(null, 1));
		grid[5][5].setPiece(new Piece(null, 2));
		grid[4][6].setPiece(new Piece(null, 2));
		grid[1][1].setPiece(new Piece(null, 3));
		grid[2][1].setPiece(new Piece(null, 3));
		// stuck is the layout after the kind-3 pair is joined: only those two cells hold "3,", so
		// both become "0,".
		String stuck = layout(screen).replaceFirst("3,", "0,").replaceFirst("3,", "0,");
		Play.tap(screen, grid[1][1]);
		Play.tap(screen, grid[2][1]);
		// Once the join leaves only the crossed square, four pieces remain but not in the stuck
		// layout, so the board has reshuffled.
		assertEquals(4, Play.pieces(screen));
		assertNotEquals(stuck, layout(screen));
	}

	@Test
	public void clockTicksWarnsUnderTenSecondsAndLosesBelowZero() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		int shown = Integer.parseInt(screen.timeText.getText().toString());
		Play.tick(screen);
		int now = Integer.parseInt(screen.timeText.getText().toString());
		assertTrue(now < shown);
		// After a tick the shown number is one more than the countdown field, and the progress bar
		// shows the same number as the text.
		assertEquals(screen.countdown + 1, now);
		assertEquals(now, screen.progressBar.getProgress());
		// Countdown 10 puts the next tick under ten seconds: the music player is gone and the
		// clock sound plays.
		screen.countdown = 10;
		Play.tick(screen);
		assertNull(Play.music());
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.clock));
		// A score is stored first so that the loss can be seen setting it back to 0.
		App.saveLevelScore(0, 3, 3, true);
		screen.countdown = 0;
		Play.tick(screen);
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.fail));
		assertEquals(0, App.getLevelScore("0"));
		assertFalse(screen.running);
		// While the clock is stopped, taps on a joinable pair remove nothing.
		Cell[] pair = Play.joinable(screen);
		Play.tap(screen, pair[0]);
		Play.tap(screen, pair[1]);
		assertTrue(pair[0].getPiece() != null && pair[1].getPiece() != null);
		// Negative restarts the same level: the clock runs again, the score is 0, and countdown is
		// back within one tick of the full limit.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.running);
		assertEquals("得分:0", text(screen, R.id.tv_curr_score));
		assertTrue(screen.countdown >= App.timeLimitsMode1.get(0) - 1);
		screen.countdown = 0;
		Play.tick(screen);
		// After a second loss, positive closes the screen.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void clearingTheBoardWinsUnlocksTheNextLevelAndStoresTheScore() throws Exception {
		GameScreen screen = Play.game(1, 0).get();
		assertFalse(screen.board.isSolved());
		// Joins pairs until the board is empty, arranging when no pair can be joined. A 60-second
		// deadline makes a stuck board fail the asserts instead of hanging the run.
		long deadline = System.currentTimeMillis() + 60000;
		while (Play.pieces(screen) > 0 && System.currentTimeMillis() < deadline) {
			Cell[] pair = Play.joinable(screen);
			if (pair == null) {
				screen.findViewById(R.id.btn_arrange).performClick();
				Play.settle();
				continue;
			}
			Play.tap(screen, pair[0]);
			Play.tap(screen, pair[1]);
		}
		assertEquals(0, Play.pieces(screen));
		assertTrue(screen.board.isSolved());
		assertTrue(dialog().isShowing());
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.success));
		assertEquals(1, App.passedMode1);
		// No hint was used, so 4 hints are left, and the stored score is (hints left + arranges
		// left) / 2, rounded down; 4 + 2 gives 3.
		assertEquals((screen.arrangesLeft + 4) / 2, App.getLevelScore("0"));
		assertFalse(screen.running);
		// Negative after a win moves on to level 2, which deals 66 pieces, and restarts the clock.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, App.currentLevel);
		assertEquals("关卡:2", text(screen, R.id.tv_level));
		assertEquals(66, Play.pieces(screen));
		assertTrue(screen.running);
	}

	@Test
	public void leavingStopsClockAndMusicAndComingBackResumesThem() throws Exception {
		ActivityController<GameScreen> game = Play.game(1, 0);
		GameScreen screen = game.get();
		// startLevel reads a countdown still at the full time as a fresh start, so leave once the clock has moved.
		while (screen.countdown >= GameConfig.TIME_LIMIT) {
			Play.tick(screen);
		}
		game.pause();
		// Pausing drops the timer and pauses the music.
		assertNull(ReflectionHelpers.getField(screen, "timer"));
		assertFalse(Play.music().isPlaying());
		int countdown = screen.countdown;
		// After 1.5 s and a run of the main looper, the countdown has not moved, so no tick
		// arrives while paused.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(countdown, screen.countdown);
		// Resuming goes on from the remaining countdown, not from the full time.
		game.resume();
		Play.tick(screen);
		assertTrue(screen.countdown < countdown);
		assertTrue(Play.music().isPlaying());
		// After a win, pause and resume bring back neither the timer nor the music.
		Play.winningTaps(screen);
		game.pause();
		game.resume();
		assertNull(ReflectionHelpers.getField(screen, "timer"));
		assertNull(Play.music());
	}
}
