/*
 * Turns a finger-down on the board into play: a tap on an occupied cell either becomes the
 * selection or, when the board finds a path from the earlier selection, hands both cells to
 * removePair.
 */
package com.soltara.freeman.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.soltara.freeman.App;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;

final class BoardTouchListener implements OnTouchListener {
	final GameScreen screen;
	

	BoardTouchListener(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Events are swallowed while the level is stopped after a win or loss.
		if (!screen.running) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Cell[][] cells = screen.board.getGrid();
			float xPos = event.getX();
			float yPos = event.getY();
			Cell pointedCell = screen.board.cellAt(xPos, yPos);
			if (pointedCell == null || pointedCell.getPiece() == null) {
				break;
			}
			App.soundManager.playSound(0);
			screen.gameView.setSelected(pointedCell);
			if (screen.selected == null) {
				screen.selected = pointedCell;
				screen.gameView.postInvalidate();
			} else {
				Path line = screen.board.findPath(screen.selected,
						pointedCell);
				// With no path the new cell simply replaces the old selection.
				if ( line == null) {
					screen.selected = pointedCell;
					screen.gameView.postInvalidate();
				} else {
					screen.removePair( line, screen.selected,
							pointedCell, cells);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			screen.gameView.postInvalidate();
			break;
		}
		// Returning true keeps the gesture's later events, such as ACTION_UP, coming to this
		// listener.
		return true;
	}
}
