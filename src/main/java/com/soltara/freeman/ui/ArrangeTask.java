/*
 * Reshuffles the board: lifts every piece off the inner cells, shuffles those cells and deals the
 * pieces back onto the first ones, then clears the selection.
 */
package com.soltara.freeman.ui;

import java.util.ArrayList;
import java.util.Collections;

import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Piece;

/**
 * Runs on the main thread, which also handles taps. It acts only while isSolved() is false.
 */
final class ArrangeTask implements Runnable {
	final GameScreen screen;

	ArrangeTask(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final void run() {
		if (!screen.board.isSolved()) {
			Cell[][] grid = screen.board.getGrid();
			ArrayList<Cell> cells = new ArrayList<Cell>();
			ArrayList<Piece> pieces = new ArrayList<Piece>();
			for (int i = 1; i < grid.length; i++) {
				for (int j = 1; j < grid[0].length - 1; j++) {
					if (grid[i][j].getPiece() != null) {
						pieces.add(grid[i][j].getPiece());
						grid[i][j].setPiece(null);			
					}
					cells.add(grid[i][j]);
				}
			}
			Collections.shuffle(cells);
			// Each piece came off one of these cells, so index i stays in range; cells past the
			// piece count stay empty.
			for (int i = 0; i < pieces.size(); i++) {
				cells.get(i).setPiece(pieces.get(i));
			}
			screen.gameView.setSelected(null);
			screen.selected = null;
			screen.gameView.postInvalidate();
		}
	}
}
