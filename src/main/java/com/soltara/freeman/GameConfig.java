package com.soltara.freeman;

import android.content.Context;

/**
 * Configuration of a game board.
 */
public final class GameConfig {
	/**
	 * None of these fields changes after construction.
	 */
	private int columns;
	private int rows;
	private int offsetX;
	private long timeLimit;
	private int offsetY;
	private Context context;

	/**
	 * Pixel size of one cell. Cell.getCenter and BoardBuilder.buildGrid read these, so changing
	 * them moves every cell.
	 */
	public static int CELL_WIDTH = 40;
	public static int CELL_HEIGHT = 40;
	/** Time limit of the current level, in seconds. */
	public static int TIME_LIMIT = 90;

	/**
	 * Creates a new {@link GameConfig} object for the board builder.
	 * 
	 * @param columns
	 *            columns of the board.
	 * @param rows
	 *            rows of the board.
	 * @param offsetX
	 *            horizontal pixel offset of the board.
	 * @param context
	 *            the context.
	 */
	public GameConfig(int columns, int rows, int offsetX, Context context) {
		this.columns = columns;
		this.rows = rows;
		this.offsetX = offsetX;
		// Always 2 here. The constructor takes no vertical offset or time limit.
		this.offsetY = 2;// default 2
		this.timeLimit = 100000;// default 100000
		this.context = context;
	}

	public final int getColumns() {
		return columns;
	}

	public final int getRows() {
		return rows;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final Context getContext() {
		return context;
	}
}
