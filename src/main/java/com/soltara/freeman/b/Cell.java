package com.soltara.freeman.b;

import android.graphics.Point;

import com.soltara.freeman.GameConfig;

/**
 * A cell of the board grid that may hold one {@link Piece} and knows its
 * position on the grid.
 */
public final class Cell {
	/* position on the grid */
	private int gridX;
	private int gridY;

	/* horizontal and vertical pixels to the parent panel */
	private int pixelX;
	private int pixelY;

	/* fixed cells hold no tiles */
	public boolean fixed;

	/**
	 * Stays null for fixed cells, because BoardBuilder gives pieces only to cells that are not
	 * fixed.
	 */
	private Piece piece;

	/**
	 * Constructor method for create a new {@link Cell} object
	 * 
	 * @param gridX
	 *            the cell's x-axis position on the board.
	 * @param gridY
	 *            the cell's y-axis position on the board.
	 */
	public Cell(final int gridX, final int gridY) {
		// The pixel position stays 0 until BoardBuilder sets it.
		this.gridX = gridX;
		this.gridY = gridY;
	}

	public final int getPixelX() {
		return pixelX;
	}

	public final void setPixelX(final int pixelX) {
		this.pixelX = pixelX;
	}

	public final void setPiece(final Piece piece) {
		this.piece = piece;
	}

	public final int getPixelY() {
		return pixelY;
	}

	public final void setPixelY(final int pixelY) {
		this.pixelY = pixelY;
	}

	public final int getGridX() {
		return gridX;
	}

	public final int getGridY() {
		return gridY;
	}

	public final Piece getPiece() {
		return piece;
	}

	/**
	 * @return the center of this cell in pixels.
	 */
	public final Point getCenter() {
		// With 40x40 cells, a cell at pixel (80, 42) has its center at (100, 62).
		return new Point(GameConfig.CELL_WIDTH / 2 + pixelX,
				GameConfig.CELL_HEIGHT / 2 + pixelY);
	}

	/**
	 * @param other
	 *            the other cell.
	 * @return {@code true} if both cells hold pieces of the same kind.
	 */
	public final boolean isSamePiece(final Cell other) {
		// False if either cell is empty, so two empty cells never match. Comparing a cell with
		// itself is true when it holds a piece.
		return piece != null && other.piece != null
				&& piece.getKind() == other.piece.getKind();
	}
}
