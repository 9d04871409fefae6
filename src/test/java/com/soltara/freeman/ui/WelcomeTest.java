/*
 * Tests Welcome: each start button sets the mode and opens SelectLevel, the two sound switches
 * flip their icons and are stored for the next start, and the back key asks before exiting. The
 * switches are checked by calling App.onCreate again and by opening a game with both turned off.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.soltara.freeman.App;
import com.soltara.freeman.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	@After
	public void close() {
		Play.close();
	}

	/**
	 * Gives the resource id that the view's drawable was made from.
	 */
	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachStartButtonOpensTheLevelGridInItsMode() throws Exception {
		Welcome welcome = Play.welcome();
		// The same Welcome handles all three clicks, and each click sets gameMode and starts
		// SelectLevel.
		for (int mode = 1; mode <= 3; mode++) {
			welcome.findViewById(Play.MODE_BUTTONS[mode - 1]).performClick();
			assertEquals(mode, App.gameMode);
			assertEquals(SelectLevel.class.getName(),
					shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void soundSwitchesFlipShowAreStoredAndSilenceTheGame() throws Exception {
		Welcome welcome = Play.welcome();
		ImageView sounds = (ImageView) welcome.findViewById(R.id.iv_game_music);
		ImageView music = (ImageView) welcome.findViewById(R.id.iv_bg_music);
		assertEquals(R.drawable.music_check, icon(sounds));
		assertEquals(R.drawable.music_check, icon(music));
		// One click on each switch flips its icon from checked to unchecked.
		sounds.performClick();
		music.performClick();
		assertEquals(R.drawable.music_uncheck, icon(sounds));
		assertEquals(R.drawable.music_uncheck, icon(music));

		// A new start reads the switches back from storage.
		App.gameMusicEnabled = App.bgMusicEnabled = true;
		RuntimeEnvironment.getApplication().onCreate();
		Play.settle();
		assertFalse(App.gameMusicEnabled);
		assertFalse(App.bgMusicEnabled);
		GameScreen screen = Play.game(1, 0).get();
		// With background music off, the game has no music player, and with game sounds off, a tap
		// plays no click.
		assertNull(Play.music());
		Play.tap(screen, Play.joinable(screen)[0]);
		assertFalse(Play.sounds().wasResourcePlayed(R.raw.click));

		Welcome again = Play.welcome();
		assertEquals(R.drawable.music_uncheck, icon((ImageView) again.findViewById(R.id.iv_game_music)));
		// Clicking both switches again turns them back on. The flags are cleared before onCreate
		// so that true has to come from storage.
		again.findViewById(R.id.iv_game_music).performClick();
		again.findViewById(R.id.iv_bg_music).performClick();
		App.gameMusicEnabled = App.bgMusicEnabled = false;
		RuntimeEnvironment.getApplication().onCreate();
		Play.settle();
		assertTrue(App.gameMusicEnabled);
		assertTrue(App.bgMusicEnabled);
	}

	@Test
	public void backAsksBeforeExitingAndCancelKeepsTheApp() throws Exception {
		Welcome welcome = Play.welcome();
		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Reads the positive button's message from the dialog's internals to check that its
		// listener is an ExitAppListener, without pressing it.
		Message ok = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mButtonPositiveMessage");
		assertTrue(ok.obj instanceof ExitAppListener);
		// Negative closes the dialog and leaves Welcome running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.settle();
		assertFalse(dialog.isShowing());
		assertFalse(welcome.isFinishing());
	}
}
