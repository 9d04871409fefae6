package com.freeman.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltara.freeman.App;
import com.soltara.freeman.R;

/**
 * One level of the level grid: its number on a background that LevelAdapter sets.
 */
public class LevelItemView extends FrameLayout {
	public TextView levelLabel;

	public LevelItemView(Context context) {
		super(context);
		App.layoutInflater.inflate(R.layout.level_item, this);
		levelLabel = (TextView) findViewById(R.id.level_label);
		levelLabel.setTypeface(App.titleFont);
	}
}
