package com.soltara.freeman.c;

import com.soltara.freeman.GameConfig;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Piece;
import com.soltara.freeman.d.ImageUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Builds the board grid from the cells a subclass defines.
 */
public abstract class BoardBuilder {
	/**
	 * Subclass should provide its {@link Cell}s definitions,
	 * {@link BoardBuilder} uses this method to create the board.
	 * 
	 * @param g
	 *            the information of board
	 */
	protected abstract List createCells(final GameConfig g);

	/**
	 * The grid is indexed [x][y]. Each created cell needs gridX below columns and gridY below
	 * rows. Positions with no cell stay null.
	 */
	public final Cell[][] buildGrid(final GameConfig g) {
		Cell[][] grid = new Cell[g.getColumns()][g.getRows()];

		/* create the cells by invoking subclass's definition */
		List cells = createCells(g);
		int piecesCount = 0;

		Cell cell;

		// The first pass counts the cells that are not fixed, so createTiles is asked for exactly
		// one piece per such cell.
		for (Iterator iter = cells.iterator(); iter.hasNext();) {
			cell = (Cell) iter.next();
			if (!cell.fixed) {
				piecesCount++;
			}
		}

		/* create that many pieces for this board */
		List tiles = ImageUtil.createTiles(g.getContext(), piecesCount);
		int i = 0;
		for (Iterator iter = cells.iterator(); iter.hasNext();) {
			cell = (Cell) iter.next();
			if (!cell.fixed) {
				// Tiles are handed out in list order. createTiles must return at least piecesCount
				// of them.
				cell.setPiece((Piece) tiles.get(i++));
			}

			cell.setPixelX(cell.getGridX() * GameConfig.CELL_WIDTH
					+ g.getOffsetX());
			cell.setPixelY(cell.getGridY() * GameConfig.CELL_HEIGHT
					+ g.getOffsetY());

			grid[cell.getGridX()][cell.getGridY()] = cell;
		}

		return grid;
	}
}
