package com.soltara.freeman.c;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;
import com.soltara.freeman.b.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the board for App.currentLevel in App.gameMode, both read once at construction.
 */
public final class LevelBoardBuilder extends BoardBuilder {
	private ArrayList fixedCells;

	public LevelBoardBuilder() {
		super();

		/* keys of the inner cells which hold no tile */
		String level = "";
		// The current mode's level list must be loaded, and currentLevel must be a valid index
		// into it.
		switch (App.gameMode) {
			case 1:
				level = (String) App.levelLinesMode1.get(App.currentLevel);
				break;

			case 2:
				level = (String) App.levelLinesMode2.get(App.currentLevel);
				break;

			case 3:
				level = (String) App.levelLinesMode3.get(App.currentLevel);
				break;
		}

		String[] cellKeys = level.split(";");
		this.fixedCells = new ArrayList();
		int length = cellKeys.length;
		for (int i = 0; i < length; i++) {
			fixedCells.add(cellKeys[i]);
		}
	}

	/**
	 * Creates all the cells of the board. Cells on the first column, the first
	 * row and the last row, and cells listed by the current level, are fixed
	 * (see {@link Cell#fixed}).
	 * 
	 * @param g
	 *            the config data.
	 * 
	 * @return a {@link List} containing all the cells of the board.
	 */
	protected final List createCells(final GameConfig g) {
		Cell cell;
		List cells = new ArrayList();
		// This initial value is overwritten for every cell.
		boolean fixed = true;
		for (int i = 0; i < g.getColumns(); i++) {
			for (int j = 0; j < g.getRows(); j++) {
				cell = new Cell(i, j);
				// The first column, first row and last row are always fixed. The last column is
				// fixed only if the level lists it.
				if (i == 0 || j == 0 || j == g.getRows() - 1) { // fixed
					fixed = true;
				} else {
					// The key joins the column and row digits with no separator, so column 3, row
					// 5 gives "35". Level lines must use the same form.
					String key = i + "" + j;
					fixed = fixedCells.contains(key);
				}
				cell.fixed = fixed;
				cells.add(cell);
			}
		}

		return cells;
	}
}
