package com.soltara.freeman.c;

import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;

/**
 * Basic functionalities of the game board.
 */
public interface GameBoard {

	/**
	 * Tells the board to shuffle the current pieces.
	 */
	void shuffle();

	/**
	 * Judges whether the player has solved the board.
	 * 
	 * @return {@code true} if the board cleared.
	 */
	boolean isSolved();

	/**
	 * Finds the path between two cells.
	 * 
	 * @param a
	 *            the first cell of the path.
	 * @param b
	 *            the second cell of the path.
	 * @return path between two {@link Cell}s.
	 */
	Path findPath(final Cell a, final Cell b);

	/**
	 * Finds the cell at the given screen coordinates (x,y).
	 * 
	 * @param x
	 *            horizontal coordinate.
	 * @param y
	 *            vertical coordinate.
	 * @return the cell.
	 */
	Cell cellAt(final float x, final float y);

	/**
	 * Retrieves the board.
	 * 
	 * @return the board.
	 */
	Cell[][] getGrid();
}
