/*
 * Start screen: three buttons set App.gameMode to 1, 2 or 3 and open SelectLevel, two icons toggle
 * the game-sound and background-music flags and persist them, and Back asks before ending the
 * process.
 */
package com.soltara.freeman.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.soltara.freeman.App;
import com.soltara.freeman.R;
import com.prework.supreloa;

public class Welcome extends Activity implements OnClickListener {

	/**
	 * Built on the first Back press and reused, so later presses only show a new dialog from it.
	 */
	private AlertDialog.Builder exitDialog;
	private ImageView musicIcon;
	private ImageView bgMusicIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		new supreloa(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		findViewById(R.id.btn_mode1_start_game).setOnClickListener(this);
		findViewById(R.id.btn_mode2_start_game).setOnClickListener(this);
		findViewById(R.id.btn_mode3_start_game).setOnClickListener(this);
		musicIcon = (ImageView) findViewById(R.id.iv_game_music);
		bgMusicIcon = (ImageView) findViewById(R.id.iv_bg_music);
		musicIcon.setOnClickListener(this);
		bgMusicIcon.setOnClickListener(this);
		refreshMusicIcons();
	}

	
	/**
	 * Shows the checked image for each enabled flag and the unchecked one otherwise; called at
	 * start and after every toggle.
	 */
	private void refreshMusicIcons () {
		if (App.gameMusicEnabled) {
			musicIcon.setImageResource(R.drawable.music_check);
			
		} else {
			musicIcon.setImageResource(R.drawable.music_uncheck);
		}
		
		if (App.bgMusicEnabled) {
			bgMusicIcon.setImageResource(R.drawable.music_check);
			
		} else {
			bgMusicIcon.setImageResource(R.drawable.music_uncheck);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The mode number picks which level list, time limits and passed level the later screens
		// use.
		case R.id.btn_mode3_start_game:
			App.gameMode =3;
			Intent intent3 = new Intent(Welcome.this, SelectLevel.class);
			startActivity(intent3);
			break;
			
		case R.id.btn_mode2_start_game:
			App.gameMode =2;
			Intent intent2 = new Intent(Welcome.this, SelectLevel.class);
			startActivity(intent2);
			break;
		case R.id.btn_mode1_start_game:
			App.gameMode =1;
			Intent intent1 = new Intent(Welcome.this, SelectLevel.class);
			startActivity(intent1);
			break;
			
		case R.id.iv_game_music:
			// Flip the flag, update the icon, then store it; both flags go into App.prefsMode1
			// whichever mode is played.
			App.gameMusicEnabled = !App.gameMusicEnabled;
			refreshMusicIcons();
			App.prefsMode1.edit().putBoolean("ISGAMEMUSIC", App.gameMusicEnabled).commit();
			
			break;
			
		case R.id.iv_bg_music:
			App.bgMusicEnabled = !App.bgMusicEnabled;
			refreshMusicIcons();
			App.prefsMode1.edit().putBoolean("ISBGMUSIC", App.bgMusicEnabled).commit();
			
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Each Back press shows the confirm dialog; only its positive button exits, the negative
		// one just closes it.
		case KeyEvent.KEYCODE_BACK:
			if (exitDialog == null) {
				exitDialog = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("确定退出吗?")
						.setPositiveButton("确定",
								new ExitAppListener(this))
						.setNegativeButton("取消", null);
			}
			exitDialog.show();
			break;
		}
		return false;
	}
}
