/*
 * Finds one linkable pair and removes it without scoring: each pass takes the first occupied cell
 * not yet tried and looks for a later cell with the same piece that the board can path to.
 */
package com.soltara.freeman.ui;

import java.util.ArrayList;
import java.util.List;

import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;

final class HintTask implements Runnable {
	final GameScreen screen;
	HintTask(GameScreen gameScreen) {
		screen = gameScreen;
	}
	@Override
	public final void run() {
		boolean finished = false;
		
		Cell[][] cells = screen.board.getGrid();
		List<Cell>checkedCells = new ArrayList<Cell>();
		while (!finished) {
			Cell cell1 = null;
			for (int x = 1; x < cells.length; x++) {
				for (int y = 1; y < cells[x].length-1; y++) {
					if (checkedCells.contains(cells[x][y]) 
							|| cells[x][y].getPiece() == null) {
						continue;
					} else if (cell1 == null) {
						cell1 = cells[x][y];
					} else if (cell1.isSamePiece(cells[x][y])) {
						Path path = screen.board.findPath(cell1, cells[x][y]);
						if ( path != null) {
							screen.gameView.setSelected(null);
							screen.selected = null;
							screen.removePair(path, cell1, cells[x][y], cells);
							screen.gameView.postInvalidateDelayed(100);
							return;
						}
					}
				}
			}
			// A cell with no partner is marked tried and the scan repeats; when no untried
			// occupied cell is left the task ends without a removal.
			if (cell1 != null){
				checkedCells.add(cell1);
			} else {
				finished = true;
			}
		}
	}

}
