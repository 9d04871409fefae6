/*
 * Tests SelectLevel's grid in mode 2: the measured board size it stores in App, one item per level
 * line, labels and backgrounds taken from scores and lock state, what a tap opens, and the rebuild
 * on restart.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.freeman.view.LevelItemView;
import com.soltara.freeman.App;
import com.soltara.freeman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {
	/**
	 * Checks an item's label, the drawable its background was made from, and the title font.
	 */
	private static void assertItem(GridView grid, int index, String label, int background) {
		LevelItemView item = (LevelItemView) grid.getChildAt(index);
		assertEquals(label, item.levelLabel.getText().toString());
		assertEquals(background, shadowOf(item.levelLabel.getBackground()).getCreatedFromResId());
		assertSame(App.titleFont, item.levelLabel.getTypeface());
	}

	@Test
	public void gridShowsTheModesOpenLevelsWithScoresOpensThemAndRefreshes() throws Exception {
		Play.settle();
		App.gameMode = 2;
		App.setPassedLevel(1);
		// Level 0 stores (3 + 3) / 2 = 3 and shows level_score_3. Level 1 is open with no score,
		// and level 2, past passed level 1, is locked with no label.
		App.saveLevelScore(0, 3, 3, true);
		ActivityController<SelectLevel> levels = Play.levels(2);
		assertEquals(levels.get().findViewById(R.id.view_test).getMeasuredWidth(), App.boardWidth);
		assertEquals(levels.get().findViewById(R.id.view_test).getMeasuredHeight(), App.boardHeight);
		assertTrue(App.boardWidth > 0 && App.boardHeight > 0);
		GridView grid = (GridView) levels.get().findViewById(R.id.grid_view);
		assertEquals(App.levelLinesMode2.size(), grid.getCount());
		assertItem(grid, 0, "1", R.drawable.level_score_3);
		assertItem(grid, 1, "2", R.drawable.level_score_0);
		assertItem(grid, 2, "", R.drawable.level_box_lock);

		// A locked item starts nothing. An open item starts GameScreen and sets currentLevel to
		// its index.
		assertNull(Play.pick(levels.get(), 2));
		Intent open = Play.pick(levels.get(), 1);
		assertEquals(GameScreen.class.getName(), open.getComponent().getClassName());
		assertEquals(1, App.currentLevel);

		// After a stop and a restart with passed level 2, the grid is rebuilt and level 3 shows as
		// open.
		levels.pause().stop();
		App.setPassedLevel(2);
		levels.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertItem(grid, 2, "3", R.drawable.level_score_0);
	}
}
