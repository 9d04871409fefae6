/*
 * Tests GameBoard.findPath on the board of a real GameScreen. Setup opens mode 1's first level,
 * pauses it so the clock stops, and empties every cell. Each test then places pieces with put and
 * compares the returned points with cell centres. The cases are straight lines, one and two
 * corners, routes round the border and off the grid's edge, and pairs that must not join.
 */
package com.soltara.freeman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import com.soltara.freeman.GameConfig;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;
import com.soltara.freeman.b.Piece;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Paths on the board that GameScreen builds, with the cell sizes it takes from the measured area. */
@RunWith(RobolectricTestRunner.class)
public class LinkSolverTest {
	private ActivityController<GameScreen> game;
	private Cell[][] grid;

	@Before
	public void emptyBoard() throws Exception {
		game = Play.game(1, 0);
		game.pause();
		// Width and height must differ so that a path that swaps them gives wrong points.
		assertNotEquals(GameConfig.CELL_WIDTH, GameConfig.CELL_HEIGHT);
		grid = game.get().board.getGrid();
		for (Cell[] column : grid) {
			for (Cell cell : column) {
				cell.setPiece(null);
			}
		}
	}

	@After
	public void close() {
		game.destroy();
	}

	private Cell put(int kind, int x, int y) {
		grid[x][y].setPiece(new Piece(null, kind));
		return grid[x][y];
	}

	/**
	 * Gives the path's points, or null when findPath finds none.
	 */
	private List<Point> path(Cell a, Cell b) {
		Path path = game.get().board.findPath(a, b);
		return path == null ? null : path.getPoints();
	}

	private Point center(int x, int y) {
		return grid[x][y].getCenter();
	}

	@Test
	public void straightLinesJoinThroughEmptyCellsOnly() {
		Cell a = put(1, 2, 3);
		Cell b = put(1, 6, 3);
		assertEquals(List.of(center(2, 3), center(6, 3)), path(a, b));
		Cell c = put(2, 5, 2);
		Cell d = put(2, 5, 9);
		assertEquals(List.of(center(5, 2), center(5, 9)), path(c, d));
	}

	@Test
	public void oneCornerTurnsAtAnEmptyCell() {
		Cell a = put(1, 2, 2);
		Cell b = put(1, 5, 7);
		put(3, 5, 2);
		// With (5,2) taken, the only one-corner route turns at (2,7).
		assertEquals(List.of(center(2, 2), center(2, 7), center(5, 7)), path(a, b));
	}

	@Test
	public void twoCornersGoRoundBlocks() {
		Cell a = put(1, 2, 2);
		Cell b = put(1, 5, 7);
		put(3, 5, 2);
		put(3, 2, 7);
		List<Point> points = path(a, b);
		assertEquals(4, points.size());
		assertEquals(center(2, 2), points.get(0));
		assertEquals(center(5, 7), points.get(3));
	}

	@Test
	public void twoCornersGoRoundTheOutsideOfTheBoard() {
		Cell a = put(1, 1, 5);
		Cell b = put(1, 1, 8);
		put(3, 1, 6);
		put(3, 2, 5);
		put(3, 2, 8);
		// The route leaves through column 0, which holds no piece here; the later cases use rows 0
		// and 12 the same way.
		assertEquals(List.of(center(1, 5), center(0, 5), center(0, 8), center(1, 8)), path(a, b));
		Cell c = put(2, 3, 1);
		Cell d = put(2, 6, 1);
		put(3, 4, 1);
		put(3, 3, 2);
		put(3, 6, 2);
		assertEquals(List.of(center(3, 1), center(3, 0), center(6, 0), center(6, 1)), path(c, d));
		Cell e = put(4, 3, 11);
		Cell f = put(4, 6, 11);
		put(3, 4, 11);
		put(3, 3, 10);
		put(3, 6, 10);
		assertEquals(List.of(center(3, 11), center(3, 12), center(6, 12), center(6, 11)), path(e, f));
		Cell g = put(5, 8, 3);
		Cell h = put(5, 8, 6);
		put(3, 8, 4);
		put(3, 7, 3);
		put(3, 7, 6);
		// Column 8 is the grid's last, so the corner points lie one cell width past its centre,
		// outside the grid.
		int outside = center(8, 3).x + GameConfig.CELL_WIDTH;
		assertEquals(List.of(center(8, 3), new Point(outside, center(8, 3).y), new Point(outside, center(8, 6).y),
				center(8, 6)), path(g, h));
	}

	@Test
	public void noPathWhenBlockedOfAnotherKindOrTheSameCell() {
		Cell a = put(1, 4, 6);
		Cell b = put(1, 1, 1);
		put(3, 3, 6);
		put(3, 5, 6);
		put(3, 4, 5);
		put(3, 4, 7);
		// a is boxed in on all four sides, so no path is found in either direction.
		assertNull(path(a, b));
		assertNull(path(b, a));
		Cell c = put(2, 1, 3);
		// Pieces of different kinds never join, and a cell never joins itself.
		assertNull(path(b, c));
		assertNull(path(b, b));
	}

	@Test
	public void everyRowOfATurningPathIsChecked() {
		Cell a = put(1, 2, 1);
		Cell b = put(1, 5, 6);
		put(3, 5, 1);
		put(3, 2, 6);
		put(3, 2, 2);
		put(3, 3, 3);
		put(3, 4, 3);
		// Every two-corner route is cut: (2,2) and (2,6) block column 2 and row 6 beside the ends,
		// (5,1) blocks row 1 and column 5, and the routes down columns 3 and 4 meet (3,3) and
		// (4,3).
		assertNull(path(a, b));
	}
}
