/*
 * Plays short game effects through a SoundPool and a looping background track through a
 * MediaPlayer, each gated by a flag on App. loadSounds must run before playSound, which maps a
 * small key from 0 to 5 to the sample id the pool returned. At most one background player exists:
 * starting music releases any existing player first, and stopping it releases and clears the
 * field.
 */
package com.soltara.freeman.d;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.soltara.freeman.App;
import com.soltara.freeman.R;

import java.util.HashMap;

public final class SoundManager{
	private SoundPool	soundPool;
	private HashMap<Integer, Integer>	soundIds;
	public final void loadSounds(){
		// Allows up to 10 sounds at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

		// Keys 0 to 5 map to the click, link4, bomb, success, fail and clock samples; callers pass
		// these keys, not resource ids.
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(0, soundPool.load(App.context, R.raw.click, 1));
		soundIds.put(1, soundPool.load(App.context, R.raw.link4, 1));
		soundIds.put(2, soundPool.load(App.context, R.raw.bomb, 1));
		soundIds.put(3, soundPool.load(App.context, R.raw.success, 1));
		soundIds.put(4, soundPool.load(App.context, R.raw.fail, 1));
		soundIds.put(5, soundPool.load(App.context, R.raw.clock, 1));
	}
	
	public final void playSound(int soundId){
		if(App.gameMusicEnabled){
			// Arguments are left and right volume at full, priority 1, no repeat and normal
			// playback rate.
			soundPool.play(soundIds.get(soundId), 1, 1, 1, 0, 1);
		}
	}

	private MediaPlayer	musicPlayer;

	/* 播放音乐 */
	public final void playBgMusic(){
		if(!App.bgMusicEnabled){
			return;
		}
		if(musicPlayer != null){
			stopBgMusic();
		}
		int musicResId = -1;
		String levelStr = String.valueOf(App.currentLevel + 1);
		// The track comes from the last digit of the 1-based level: level 12 gives digit 2 and
		// bg2, level 10 gives 0 and bg5, so the five tracks cycle every five levels.
		int level = Integer.parseInt(levelStr.substring(levelStr.length() - 1));
		switch(level){
			case 1:
			case 6:
				musicResId = R.raw.bg1;
				break;
			case 2:
			case 7:
				musicResId = R.raw.bg2;
				break;
			case 3:
			case 8:
				musicResId = R.raw.bg3;
				break;
			case 4:
			case 9:
				musicResId = R.raw.bg4;
				break;
			case 0:
			case 5:
				musicResId = R.raw.bg5;
		}
		musicPlayer = MediaPlayer.create(App.context, musicResId);
		musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		musicPlayer.setLooping(true);
		musicPlayer.start();
	}

	/* 停止播放音乐 */
	public final void stopBgMusic(){
		if(musicPlayer != null){
			if(musicPlayer.isPlaying()){
				musicPlayer.stop();
			}
			// Releasing frees the player, and nulling the field lets pause, resume and the next
			// playBgMusic skip it.
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	/* 暂停播放音乐 */
	public final void pauseBgMusic(){
		if(musicPlayer != null && musicPlayer.isPlaying()){
			musicPlayer.pause();
		}
	}

	/* 重新播放音乐 */
	public final void resumeBgMusic(){
		if(!App.bgMusicEnabled){
			return;
		}
		// Resume only restarts an existing paused player; it never creates one, so music stays off
		// until playBgMusic runs.
		if(musicPlayer != null && !musicPlayer.isPlaying()){
			musicPlayer.start();
		}
	}

}
