/*
 * Feeds the level-select grid. The item count is the number of level lines loaded for
 * App.gameMode. Each item is a LevelItemView that shows either its level number on a background
 * picked by the saved score, or a locked box. Levels up to and including the mode's passed level
 * are open.
 */
package com.soltara.freeman.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltara.freeman.App;
import com.soltara.freeman.R;
import com.freeman.view.LevelItemView;

public final class LevelAdapter extends BaseAdapter {

	@Override
	public final int getCount() {
		int size = 0;
		switch (App.gameMode) {
			case 1:
				size = App.levelLinesMode1.size();
				break;

			case 2:
				size = App.levelLinesMode2.size();
				break;

			case 3:
				size = App.levelLinesMode3.size();
				break;
		}
		return size;
	}

	@Override
	public final Object getItem(final int index) {
		return index;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int index, final View convertView,
			final ViewGroup parent) {
		LevelItemView levelItemView;
		if (convertView == null) {
			levelItemView = new LevelItemView(App.context);
		} else {
			levelItemView = (LevelItemView) convertView;
		}

		int passed = 0;
		switch (App.gameMode) {
			case 1:
				passed = App.passedMode1;
				break;

			case 2:
				passed = App.passedMode2;
				break;

			case 3:
				passed = App.passedMode3;
				break;
		}

		// The index is zero-based and the label is one-based. With passed 2, indexes 0 to 2 show
		// labels 1 to 3 and index 3 is locked. Scores are looked up under the zero-based index as
		// a string.
		if (index <= passed) {
			levelItemView.levelLabel.setText((index + 1) + "");
			switch (App.getLevelScore(index + "")) {
				case 1:
					levelItemView.levelLabel
							.setBackgroundResource(R.drawable.level_score_1);

					break;

				case 2:
					levelItemView.levelLabel
							.setBackgroundResource(R.drawable.level_score_2);

					break;

				case 3:
					levelItemView.levelLabel
							.setBackgroundResource(R.drawable.level_score_3);
					break;

				// A score of 0, which is the default for an unsaved level, or any value outside 1
				// to 3 gets the zero-score background.
				default:
					levelItemView.levelLabel
							.setBackgroundResource(R.drawable.level_score_0);
					break;
			}

		} else {
			levelItemView.levelLabel.setText(null);
			levelItemView.levelLabel
					.setBackgroundResource(R.drawable.level_box_lock);
		}

		return levelItemView;
	}
}
