/*
 * Runs App.onCreate over stored preferences and checks what it loads, then checks that Welcome's
 * mode-1 button opens the level grid.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltara.freeman.App;
import com.soltara.freeman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void appLoadsItsStateThenWelcomeOpensAndModeOneOpensTheLevelGrid() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// Mode 3's passed level is written to its preference file before onCreate, so passedMode3
		// = 2 shows that onCreate reads it.
		app.getSharedPreferences("com.soltara.freeman_mode3_11", 0).edit().putInt("PASSEDLEVEL", 2).commit();
		app.onCreate();
		Play.settle();
		assertEquals(2, App.passedMode3);
		assertNotNull(App.titleFont);
		for (java.util.List<?> levels : new java.util.List<?>[] {App.levelLinesMode1, App.timeLimitsMode1,
				App.levelLinesMode2, App.timeLimitsMode2, App.levelLinesMode3, App.timeLimitsMode3}) {
			assertEquals(5, levels.size());
		}
		// Sound id 1 plays the link4 resource.
		App.soundManager.playSound(1);
		assertTrue(Play.sounds().wasResourcePlayed(R.raw.link4));

		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.findViewById(R.id.btn_mode1_start_game).performClick();
		assertEquals(1, App.gameMode);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(SelectLevel.class.getName(), next.getComponent().getClassName());
	}
}
