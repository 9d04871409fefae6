/*
 * Level picker for the mode chosen on the welcome screen: marks itself active for GameScreen,
 * fills a grid from LevelAdapter, opens GameScreen for unlocked positions and records the board
 * size.
 */
package com.soltara.freeman.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.soltara.freeman.App;
import com.soltara.freeman.R;
import com.soltara.freeman.a.LevelAdapter;

public class SelectLevel extends Activity implements OnItemClickListener {

	private View measureView;
	private BaseAdapter adapter;
	/**
	 * Read by GameScreen.onCreate, which refuses to run until this has been set.
	 */
	static public boolean active;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//标识此界面已活动
		active = true;
		//用于用获取具体尺寸
		measureView = findViewById(R.id.view_test);
		
		adapter = new LevelAdapter();
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only levels up to the current mode's passed level open, as LevelAdapter shows them.
		int passed = App.gameMode == 2 ? App.passedMode2 : App.gameMode == 3 ? App.passedMode3 : App.passedMode1;
		// With a passed level of 2, positions 0 to 2 open and taps on later ones do nothing.
		if (position <= passed) {
			App.currentLevel = position;
			Intent intent = new Intent(SelectLevel.this, GameScreen.class);
			startActivity(intent);
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Rebinds every grid item each time the screen returns to the front, such as after a game.
		adapter.notifyDataSetChanged();
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Read once the window has focus, when the view has been laid out; GameScreen splits these
		// into cell sizes.
		if (hasFocus) {
			App.boardWidth  = measureView.getMeasuredWidth();
			App.boardHeight = measureView.getMeasuredHeight();
		}
		
	}
	
	
	
}
