package com.soltara.freeman;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.LayoutInflater;

import com.soltara.freeman.d.SoundManager;

import java.util.ArrayList;

/**
 * Process-wide state shared as static fields. onCreate sets them, and the three loader threads
 * fill the level lists. Each level list stays null until its thread has run.
 */
public class App extends Application {

	/** Application context. */
	public static Context context;
	/** Shared layout inflater. */
	public static LayoutInflater layoutInflater;
	/** Audio manager. */
	public static AudioManager audioManager;
	/** Sound manager. */
	public static SoundManager soundManager;
	/** Measured height of the play area, from SelectLevel. */
	public static int boardHeight;
	/** Game mode. */
	public static int gameMode;
	/** Current level. */
	public static int currentLevel;
	/** Measured width of the play area, from SelectLevel. */
	public static int boardWidth;
	/** Cell count. */
	public static int cellCount;
	/** Shared preferences mode 1. */
	public static SharedPreferences prefsMode1;
	/** Shared preferences mode 2. */
	public static SharedPreferences prefsMode2;
	/** Shared preferences mode 3. */
	public static SharedPreferences prefsMode3;
	/** Level lines mode 1. */
	public static ArrayList<String> levelLinesMode1;
	/** Level time limits mode 1. */
	public static ArrayList<Integer> timeLimitsMode1;
	/** Level lines mode 2. */
	public static ArrayList<String> levelLinesMode2;
	/** Level time limits mode 2. */
	public static ArrayList<Integer> timeLimitsMode2;
	/** Level lines mode 3. */
	public static ArrayList<String> levelLinesMode3;
	/** Level time limits mode 3. */
	public static ArrayList<Integer> timeLimitsMode3;
	/** Passed level in mode 1. */
	public static int passedMode1;
	/** Passed level in mode 2. */
	public static int passedMode2;
	/** Passed level in mode 3. */
	public static int passedMode3;
	/** Columns. */
	public static int columnCount = 9;
	/** Rows. */
	public static int rowCount = 13;
	/** Hint limit. */
	public static int hintLimit = 4;
	/** Whether Logger prints. */
	public static boolean loggingEnabled = false;
	
	/** Game music enabled. */
	public static boolean gameMusicEnabled;
	/** Background music enabled. */
	public static boolean bgMusicEnabled;
	
	/** Arrange limit. */
	public static int arrangeLimit = 2;
	
	/** Title font. */
	public static Typeface titleFont;
	
	/**
	 * @param key level number
	 * @return score
	 */
	public static int getLevelScore(String key) {
		// Returns 0 when gameMode is not 1, 2 or 3, or when the key has no stored score.
		int score = 0;
		switch (gameMode) {
			case 1:
				score = prefsMode1.getInt(key, 0);
				break;
				
			case 2:
				score = prefsMode2.getInt(key, 0);
				break;
				
			case 3:
				score = prefsMode3.getInt(key, 0);
				break;
		}
		return score;
	}
	
	/**
	 * Sets the passed level.
	 * 
	 * @param level level
	 */
	public static void setPassedLevel(int level) {
		// Changes both the cached field and the stored value for the current mode only. Any other
		// gameMode changes nothing.
		switch (gameMode) {
			case 1:
				passedMode1 = level;
				prefsMode1.edit().putInt("PASSEDLEVEL", level).commit();
				break;
				
			case 2:
				passedMode2 = level;
				prefsMode2.edit().putInt("PASSEDLEVEL", level).commit();
				break;
				
			case 3:
				passedMode3 = level;
				prefsMode3.edit().putInt("PASSEDLEVEL", level).commit();
				break;
		}
	}
	
	/**
	 * Stores the score of a level; the score is 0 unless the level is solved.
	 * 
	 * @param level
	 *            level number
	 * @param currentStars
	 *            current stars
	 * @param total
	 *            second value averaged with the current stars
	 * @param isSolved
	 *            whether the level is solved
	 */
	public static void saveLevelScore(int level, int currentStars, int total, boolean isSolved) {
		// The average uses integer division, so stars 3 and total 2 store 2. An unsolved level
		// stores 0 and overwrites any earlier score.
		int finalScore = 0;
		if (isSolved) {
			finalScore = (currentStars + total) / 2;
		}
		switch (gameMode) {
			case 1:
				// The key is the level number as decimal text, so level 7 is stored under "7".
				// getLevelScore must be given the same text.
				prefsMode1.edit().putInt(level + "", finalScore).commit();
				break;
				
			case 2:
				prefsMode2.edit().putInt(level + "", finalScore).commit();
				break;
				
			case 3:
				prefsMode3.edit().putInt(level + "", finalScore).commit();
				break;
		}
	}
	
	@Override
    public void onCreate() {		
		super.onCreate();
		
		context = this;
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
		soundManager = new SoundManager();
		titleFont = Typeface.createFromAsset(getAssets(), "bottom_bg.png");
		// With the defaults this is (9 - 1) * (13 - 2) = 88. It must be set before the loaders
		// start, because they use it.
		cellCount = (columnCount - 1) * (rowCount - 2);
		
		prefsMode1 = getSharedPreferences("com.soltara.freeman_mode1_11", MODE_PRIVATE);
		passedMode1 = prefsMode1.getInt("PASSEDLEVEL", 0);
		
		prefsMode2 = getSharedPreferences("com.soltara.freeman_mode2_11", MODE_PRIVATE);
		passedMode2 = prefsMode2.getInt("PASSEDLEVEL", 0);
		
		prefsMode3 = getSharedPreferences("com.soltara.freeman_mode3_11", MODE_PRIVATE);
		passedMode3 = prefsMode3.getInt("PASSEDLEVEL", 0);
		
		// Both music switches are kept only in the mode 1 preferences, and both default to on.
		gameMusicEnabled = prefsMode1.getBoolean("ISGAMEMUSIC", true);
		bgMusicEnabled = prefsMode1.getBoolean("ISBGMUSIC", true);
		
		// The loaders run alongside the rest of startup, so anything reading the level lists must
		// wait for them.
		new LevelLoaderOne(this).start();
		new LevelLoaderTwo(this).start();
		new LevelLoaderThree(this).start();
	}
}
