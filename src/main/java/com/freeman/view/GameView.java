/*
 * Paints a GameBoard's grid: each cell that holds a piece gets its piece bitmap scaled into the
 * cell's pixel box, then the selected cell gets an overlay, then the link path is drawn as
 * stretched row or column bitmaps. The board, selection and path come in through the setters and
 * are read only when onDraw runs. refresh reshuffles the board and asks for a redraw. A set path
 * is cleared after one draw, so a link shows on the next frame only.
 */
package com.freeman.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.soltara.freeman.GameConfig;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;
import com.soltara.freeman.c.GameBoard;
import com.soltara.freeman.d.ImageUtil;

import java.util.List;

/**
 * Draws the board of a {@link GameBoard}: every piece, the selected cell and the last link.
 */
public class GameView extends View {
	private GameBoard board;
	/* 选中的格子 */
	private Cell selected;
	/* 连线路径, shown on the next draw only */
	private Path path;
	private Bitmap selectedImage;
	private Bitmap rowImage;
	private Bitmap colImage;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedImage = ImageUtil.getSelectedBitmap(context);
		rowImage = ImageUtil.getRowBitmap(context);
		colImage = ImageUtil.getColBitmap(context);
	}

	public void setBoard(GameBoard board) {
		this.board = board;
	}

	public void setSelected(Cell selected) {
		this.selected = selected;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	/**
	 * Builds the current level's board anew and redraws it.
	 */
	public void refresh() {
		board.shuffle();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setBoard has been given a board whose grid exists.
		if (board == null || board.getGrid() == null) {
			return;
		}
		Cell[][] grid = board.getGrid();
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				if (grid[i][j] != null && grid[i][j].getPiece() != null) {
					canvas.drawBitmap(grid[i][j].getPiece().getImage(), null, cellBox(grid[i][j]), null);
				}
			}
		}
		if (selected != null) {
			canvas.drawBitmap(selectedImage, null, cellBox(selected), null);
		}
		// The field is read once, so the null check and the segments drawn use the same path.
		Path line = path;
		if (line != null) {
			List<Point> points = line.getPoints();
			// Each pair of consecutive points is one segment: a four-point path draws three, and a
			// one-point list draws none.
			for (int i = 0; i < points.size() - 1; i++) {
				Point a = points.get(i);
				Point b = points.get(i + 1);
				// Equal y values mean a horizontal segment, centred on the line; a row bitmap 10
				// pixels high spans a.y - 5 to a.y + 5. Any other pair is drawn as vertical at
				// a.x.
				if (a.y == b.y) {
					int half = rowImage.getHeight() / 2;
					canvas.drawBitmap(rowImage, null, new Rect(Math.min(a.x, b.x), a.y - half, Math.max(a.x, b.x), a.y + half), null);
				} else {
					int half = colImage.getWidth() / 2;
					canvas.drawBitmap(colImage, null, new Rect(a.x - half, Math.min(a.y, b.y), a.x + half, Math.max(a.y, b.y)), null);
				}
			}
			// Clearing the path here makes the link one-shot: the next invalidate draws the board
			// without it.
			path = null;
		}
	}

	/**
	 * The box starts at the cell's top-left pixel and spans the configured cell width and height.
	 */
	private static Rect cellBox(Cell cell) {
		return new Rect(cell.getPixelX(), cell.getPixelY(), cell.getPixelX() + GameConfig.CELL_WIDTH,
				cell.getPixelY() + GameConfig.CELL_HEIGHT);
	}
}
