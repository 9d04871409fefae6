/*
 * Runs on a background thread after each removal and checks whether any two cells with the same
 * piece can still be linked; if none can, it posts ArrangeTask to the UI thread to reshuffle.
 */
package com.soltara.freeman.ui;

import java.util.ArrayList;
import java.util.List;

import com.soltara.freeman.b.Cell;

final class NoMoveCheckTask implements Runnable {
	final GameScreen screen;

	NoMoveCheckTask(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final void run() {
		boolean noMove = false;
		Cell[][] grid = screen.board.getGrid();
		List<Cell> checked = new ArrayList<Cell>();
		while (!noMove) {
			Cell unchecked = null;
			for (int i = 1; i < grid.length; i++) {
				for (int j = 1; j < grid[i].length - 1; j++) {
					if (!checked.contains(grid[i][j]) && grid[i][j].getPiece() != null) {
						if (unchecked == null)
							unchecked = grid[i][j];
						else if (unchecked.isSamePiece(grid[i][j])) {
							if (screen.board.findPath(unchecked, grid[i][j]) != null) {
								return;
							}
						}
					}
				}
			}
			// A cell with no linkable partner is marked checked before the next pass.
			if (unchecked != null) {
				checked.add(unchecked);
			} else {
				noMove = true;
			}
		}
		screen.runOnUiThread(screen.arrangeTask);
	}
}
