package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
	public void appStartsWelcomeAndModeOneOpensLevelGrid() throws Exception {
		assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.findViewById(R.id.btn_mode1_start_game).performClick();
		assertEquals(1, App.gameMode);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(SelectLevel.class.getName(), next.getComponent().getClassName());
	}
}
