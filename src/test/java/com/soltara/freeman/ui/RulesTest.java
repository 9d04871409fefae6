/*
 * Tests the app-wide rules kept in App and LevelBoardBuilder: time limits from each mode's loader,
 * the passed level and scores kept apart per mode, fixed cells built from a level line, and how a
 * win unlocks levels. Each test first waits for the loaders with Play.settle. The clock of any
 * game opened is stopped afterwards.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;
import com.soltara.freeman.R;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.c.LevelBoardBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the jobs rest on: time limits, stored scores and levels, fixed cells, unlocking. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@After
	public void close() {
		Play.close();
	}

	private static void press(int which) throws InterruptedException {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
		Play.settle();
	}

	@Test
	public void eachModesLoaderGivesItsTimeLimit() throws Exception {
		Play.settle();
		// 28, 16 and 22 cells of the 88 hold no tile.
		assertEquals(60 + 30, (int) App.timeLimitsMode1.get(0));
		assertEquals(72 + 36 - 5, (int) App.timeLimitsMode2.get(0));
		assertEquals(66 + 33 - 10, (int) App.timeLimitsMode3.get(0));
	}

	@Test
	public void scoresAndPassedLevelsAreKeptPerMode() throws Exception {
		Play.settle();
		App.gameMode = 2;
		App.setPassedLevel(3);
		// Values 1 and 4 store (1 + 4) / 2 = 2, under mode 2 only. Mode 3 reads 0 for the same
		// level, and saving with false sets it back to 0.
		App.saveLevelScore(1, 1, 4, true);
		assertEquals(3, App.passedMode2);
		assertEquals(3, App.prefsMode2.getInt("PASSEDLEVEL", 0));
		assertEquals(0, App.passedMode1);
		assertEquals(0, App.prefsMode1.getInt("PASSEDLEVEL", 0));
		assertEquals(2, App.getLevelScore("1"));
		App.gameMode = 3;
		assertEquals(0, App.getLevelScore("1"));
		App.gameMode = 2;
		App.saveLevelScore(1, 2, 4, false);
		assertEquals(0, App.getLevelScore("1"));
	}

	@Test
	public void levelLineFixesItsCellsBesideTheBorder() throws Exception {
		Play.settle();
		App.gameMode = 2;
		App.currentLevel = 1;
		// Builds a 9 by 13 grid for mode 2, level index 1. The fixed cells checked are on the
		// border, (0,5), (4,0) and (4,12), and from the level line, (2,10), (2,11) and (7,1). The
		// inner cells next to them hold pieces.
		Cell[][] grid = new LevelBoardBuilder().buildGrid(new GameConfig(9, 13, 0, RuntimeEnvironment.getApplication()));
		for (Cell cell : new Cell[] {grid[2][10], grid[2][11], grid[7][1], grid[0][5], grid[4][0], grid[4][12]}) {
			assertTrue(cell.fixed);
			assertNull(cell.getPiece());
		}
		for (Cell cell : new Cell[] {grid[1][10], grid[1][1], grid[8][5]}) {
			assertFalse(cell.fixed);
			assertNotNull(cell.getPiece());
		}
	}

	@Test
	public void winUnlocksOnlyFromTheHighestOpenLevelAndNeverPastTheLast() throws Exception {
		Play.settle();
		App.gameMode = 1;
		// Passed level 2 is set before level 0 is opened, so a win there is below the highest open
		// level and passedMode1 stays 2.
		App.setPassedLevel(2);
		GameScreen screen = Play.game(1, 0).get();
		screen.findViewById(R.id.btn_hint).performClick();
		screen.findViewById(R.id.btn_arrange).performClick();
		Play.settle();
		Play.winningTaps(screen);
		assertEquals(2, App.passedMode1);
		// One hint and one arrange leave 3 and 1, stored as (1 + 3) / 2 = 2.
		assertEquals((1 + 3) / 2, App.getLevelScore("0"));
		// Positive replays the same level, with the hints reset to 4.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.running);
		assertEquals(0, App.currentLevel);
		assertEquals("4", ((android.widget.TextView) screen.findViewById(R.id.btn_hint)).getText().toString());
		Play.winningTaps(screen);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(screen.isFinishing());
		Play.close();

		// Index 4 is the last of mode 1's five levels. The win leaves passed at 4, and negative
		// stays on level 4 instead of moving past it.
		App.setPassedLevel(4);
		screen = Play.game(1, 4).get();
		Play.winningTaps(screen);
		assertEquals(4, App.passedMode1);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, App.currentLevel);
		assertTrue(screen.running);
	}
}
