/*
 * Decides whether two board cells can be linked by a chain of at most three straight segments
 * through empty positions, and returns the chain as a Path of pixel points. findPath first tries a
 * straight row or column link, then a one-turn link taken from where two scan lists meet, then a
 * two-turn search that pairs corners on a common row or column and keeps the pair with the
 * smallest Manhattan length. Scans and blocking tests turn pixel positions back into cells through
 * cellAt, which also stores the touched cell's center in lastPoint, and the scan helpers read that
 * field right after each isOccupied call. The grid is assigned only by shuffle, so shuffle must
 * run before any lookup.
 */
package com.soltara.freeman.c;

import android.graphics.Point;

import com.soltara.freeman.GameConfig;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LinkSolver implements GameBoard{
	private GameConfig	config;
	/* 当前关卡棋盘网络 */
	private Cell[][]	grid;
	/**
	 * Set during each two-turn search in findPath and read by scanRight and scanDown, which treat
	 * a position equal to these values differently from positions inside the board.
	 */
	int rightEdgeX, bottomEdgeY;
	/* 记录现在触碰点点的网格 */
	private Point lastPoint;
	public LinkSolver(GameConfig config){
		this.config = config;
	}
	/**寻找方块路径,少于3拐直接连通*/
	@Override
	public final Path findPath(Cell start, Cell end){
		// a and b may be swapped below so that a is never right of b; pa and pb are taken after
		// that swap, and every returned Path starts at pa and ends at pb.
		Cell a = start;
		Cell b = end;
		Path result = null;
		// A cell paired with itself never enters this loop, so findPath returns null for it; every
		// other pass breaks, returns, or swaps once and retries.
		while(!a.equals(b)){
			// 如果棋子不相同，easy pass
			if(!a.isSamePiece(b)){
				result = null;
				break;
			}
			// 保证a点的格子x坐标不大于b点
			if(b.getGridX() < a.getGridX()){
				Cell tp = a;
				a = b;
				b = tp;
				continue;
			}
			/* 两点中心坐标点 */
			Point pa = a.getCenter();
			Point pb = b.getCenter();
			// 同行
			if(a.getGridY() == b.getGridY() && !isRowBlocked(pa, pb, GameConfig.CELL_WIDTH)){
				result = new Path(pa, pb);
				break;
			}
			// 同列
			if(a.getGridX() == b.getGridX()){
				if(!isColumnBlocked(pa, pb, GameConfig.CELL_HEIGHT)){
					result = new Path(pa, pb);
					break;
				}
			}
			// 三点拐
			// 调整两点，保证为左上和右下关系
			int cellWidth = GameConfig.CELL_WIDTH;
			int cellHeight = GameConfig.CELL_HEIGHT;
			Point from = pa;
			Point to = pb;
			Point temp;
			// Swaps at most once: if to is up-left or down-left of from, after the swap it is
			// down-right or up-right, so neither test holds again.
			while(isUpLeft(from, to) || isDownLeft(from, to)){
				temp = from;
				from = to;
				to = temp;
			}
			// Each scan walks cell by cell from a center toward the other point's coordinate and
			// stops before the first occupied cell, so a point found in two lists is an empty
			// corner both ends can reach in a straight line.
			List<Point> fromRights = scanRight(from, to.x, cellWidth);
			List<Point> fromUps = scanUp(from, to.y, cellHeight);
			List<Point> fromDowns = scanDown(from, to.y, cellHeight);
			List<Point> toDowns = scanDown(to, from.y, cellHeight);
			List<Point> toLefts = scanLeft(to, from.x, cellWidth);
			List<Point> toUps = scanUp(to, from.y, cellHeight);
			Point first;
			if(isUpRight(from, to)){
				// 上右
				first = firstCommonPoint(fromRights, toDowns);
				Point second = firstCommonPoint(fromUps, toLefts);
				if(first == null){
					first = second;
				}
			}else if(isDownRight(from, to)){
				// 下右
				first = firstCommonPoint(fromDowns, toLefts);
				Point second = firstCommonPoint(fromRights, toUps);
				if(first == null){
					first = second;
				}
			}else{
				// A blocked same-row or same-column pair arrives here, since the diagonal tests
				// are strict and give no one-turn corner.
				first = null;
			}
			
			if(first != null){
				return new Path(pa, first, pb);
			}
			Point sta = pa;
			Point endPt = pb;
			
			Map<Point, Point> foundPathpts;
			// rightEdgeX is used as the rightmost x scanned: one cell past the last column plus
			// the x offset that cellAt subtracts. With 8 columns, a width of 40 and an offset of
			// 10, it is 9*40+10 = 370. bottomEdgeY is the matching bottom y.
			rightEdgeX = (config.getColumns() + 1) * GameConfig.CELL_WIDTH + config.getOffsetX();
			bottomEdgeY = (config.getRows() + 1) * GameConfig.CELL_HEIGHT + config.getOffsetY();
			
			// Runs at most twice: a pass that finds endPt left of sta swaps the two and continues,
			// and the next pass always returns.
			while(true){
				foundPathpts = new HashMap<Point, Point>();
				int topY = 0;
				int bottomY = bottomEdgeY;
				int leftX = 0;
				int rightX = rightEdgeX;
				// Vertical scans and checks step by CELL_HEIGHT whatever moveLen is.
				int moveLen = cellWidth;
				List<Point> staUps = scanUp(sta, topY, moveLen);
				List<Point> staRights = scanRight(sta, rightX, moveLen);
				List<Point> staDowns = scanDown(sta, bottomY, moveLen);
				List<Point> endDowns = scanDown(endPt, bottomY, moveLen);
				List<Point> endLefts = scanLeft(endPt, sta.x, moveLen);
				List<Point> endUps = scanUp(endPt, topY, moveLen);
				// 保证endPt不在sta的左方，否则交换后重新扫描
				if(isUpLeft(sta, endPt) || isDownLeft(sta, endPt)){
					temp = sta;
					sta = endPt;
					endPt = temp;
					continue;
				}
				// 同行
				if(sta.y == endPt.y){
					staUps = scanUp(sta, topY, moveLen);
					endUps = scanUp(endPt, topY, moveLen);
					Map<Point, Point> upPairs = matchSameRow(staUps, endUps, moveLen);
					staDowns = scanDown(sta, bottomY, moveLen);
					endDowns = scanDown(endPt, bottomY, moveLen);
					Map<Point, Point> downPairs = matchSameRow(staDowns, endDowns, moveLen);
					foundPathpts.putAll(upPairs);
					foundPathpts.putAll(downPairs);
				}
				// 同列
				if(sta.x == endPt.x){
					List<Point> staLefts = scanLeft(sta, leftX, moveLen);
					endLefts = scanLeft(endPt, leftX, moveLen);
					Map<Point, Point> leftPairs = matchSameColumn(staLefts, endLefts, moveLen);
					staRights = scanRight(sta, rightX, moveLen);
					Map<Point, Point> rightPairs = matchSameColumn(staRights, scanRight(endPt, rightX, moveLen), moveLen);
					foundPathpts.putAll(leftPairs);
					foundPathpts.putAll(rightPairs);
				}
				// 上右
				if(isUpRight(sta, endPt)){
					Map<Point, Point> crossRowPairs = matchSameRow(staUps, endDowns, moveLen);
					Map<Point, Point> crossColumnPairs = matchSameColumn(staRights, endLefts, moveLen);
					staUps = scanUp(sta, topY, moveLen);
					endUps = scanUp(endPt, topY, moveLen);
					Map<Point, Point> upPairs = matchSameRow(staUps, endUps, moveLen);
					staDowns = scanDown(sta, bottomY, moveLen);
					Map<Point, Point> downPairs = matchSameRow(staDowns, scanDown(endPt, bottomY, moveLen), moveLen);
					staRights = scanRight(sta, rightX, moveLen);
					Map<Point, Point> rightPairs = matchSameColumn(staRights, scanRight(endPt, rightX, moveLen), moveLen);
					List<Point> staLefts = scanLeft(sta, leftX, moveLen);
					endLefts = scanLeft(endPt, leftX, moveLen);
					Map<Point, Point> leftPairs = matchSameColumn(staLefts, endLefts, moveLen);
					foundPathpts.putAll(crossRowPairs);
					foundPathpts.putAll(crossColumnPairs);
					foundPathpts.putAll(upPairs);
					foundPathpts.putAll(downPairs);
					foundPathpts.putAll(rightPairs);
					foundPathpts.putAll(leftPairs);
				}
				// 下右
				if(isDownRight(sta, endPt)){
					Map<Point, Point> crossRowPairs = matchSameRow(staDowns, endUps, moveLen);
					Map<Point, Point> crossColumnPairs = matchSameColumn(staRights, endLefts, moveLen);
					Map<Point, Point> upPairs = matchSameRow(scanUp(sta, topY, moveLen), scanUp(endPt, topY, moveLen), moveLen);
					Map<Point, Point> downPairs = matchSameRow(scanDown(sta, bottomY, moveLen), scanDown(endPt, bottomY, moveLen), moveLen);
					Map<Point, Point> leftPairs = matchSameColumn(scanLeft(sta, leftX, moveLen), scanLeft(endPt, leftX, moveLen), moveLen);
					Map<Point, Point> rightPairs = matchSameColumn(scanRight(sta, rightX, moveLen), scanRight(endPt, rightX, moveLen), moveLen);
					foundPathpts.putAll(crossRowPairs);
					foundPathpts.putAll(crossColumnPairs);
					foundPathpts.putAll(upPairs);
					foundPathpts.putAll(downPairs);
					foundPathpts.putAll(leftPairs);
					foundPathpts.putAll(rightPairs);
				}
				
				// foundPaths为填充满4点满足路径的数据
				if(foundPathpts.size() != 0){
					int bonus = manhattanDistance(pa, pb);
					List<Path> validPaths = new ArrayList<Path>();
					for(Point sp : foundPathpts.keySet()){
						Point ep = foundPathpts.get(sp);
						// Paths use pa and pb rather than sta and endPt, so the sta/endPt swap
						// never reverses the returned path.
						validPaths.add(new Path(pa,sp,ep,pb));
					}
					// 多点到路径距离最短
					return pickShortestPath(validPaths, bonus);
				}else{
					// No corner pair was found, so the cells cannot be linked within two turns.
					return null;
				}
			}
		}
		return result;
	}

	/* 路径最短（曼顿距离）-奖励 */
	private static Path pickShortestPath(List<Path> paths, int bonus){
		// Returns null for an empty list; otherwise the first path seeds the minimum.
		Path shortest = null;
		int shortestLen = 0;
		for(int i = 0; i < paths.size(); i++){
			Path pathway = paths.get(i);
			int len = 0;
			// 四点两两分组，计算距离
			List<Point> points = pathway.getPoints();
			// Example: points (10,10),(10,50),(90,50),(90,10) give 40+80+40 = 160 before bonus is
			// subtracted.
			for(int j = 0; j < points.size() - 1; j++){
				Point a = points.get(j);
				Point b = points.get(j + 1);
				len += manhattanDistance(a, b);
			}
			// 记录四点距离总值
			if(i == 0){
				shortestLen = len - bonus;
				shortest = pathway;
			}
			// 比较值
			if(len - bonus < shortestLen){
				shortestLen = len - bonus;
				shortest = pathway;
			}
		}
		return shortest;
	}
	/* 两点匹配在同一列上 */
	private Map<Point, Point> matchSameColumn(List<Point> points1, List<Point> points2, int moveLen){
		// Pairs each point of points1 with every point of points2 that has the same x and no
		// occupied cell between them; a later match for the same key replaces the earlier one.
		Map<Point, Point> result = new HashMap<Point, Point>();
		for(int i = 0; i < points1.size(); i++){
			Point a = points1.get(i);
			for(int j = 0; j < points2.size(); j++){
				Point b = points2.get(j);
				if(a.x == b.x){
					if(!isColumnBlocked(a, b, moveLen)){
						result.put(a, b);
					}
				}
			}
		}
		return result;
	}
	/* x相等的两点Math.max(a, b)两点之间连线是否通过点 */
	private boolean isColumnBlocked(Point a, Point b, int moveLen){
		// y的最大值和最小值
		while(b.y < a.y){
			Point tmp = a;
			a = b;
			b = tmp;
		}
		// 直接判断x,y最小值+1到最大值-1
		for(int i = a.y + GameConfig.CELL_HEIGHT; i < b.y; i += GameConfig.CELL_HEIGHT){
			// Only cells strictly between the ends are tested, stepping by CELL_HEIGHT: a.y 50,
			// b.y 170 and height 40 test y 90 and 130, and vertically adjacent cells are never
			// blocked.
			if(isOccupied(a.x, i)){
				return true;
			}
		}
		
		return false;
	}
	/* y轴相等的两点Math.max(a, b)两点之间连线是否通过点 */
	private boolean isRowBlocked(Point a, Point b, int moveLen){
		// x的最大值和最小值
		while(b.x < a.x){
			Point tmp = a;
			a = b;
			b = tmp;
		}
		// 直接判断x,y最小值+1到最大值-1
		for(int i = a.x + moveLen; i < b.x; i += moveLen){
			// Steps by moveLen from just past the left point: a.x 10, b.x 130, moveLen 40 test x
			// 50 and 90, so the end cells themselves never block.
			if(isOccupied(i, a.y)){
				return true;
			}
		}
		
		return false;
	}
	
	/* y相同的两点线段遍历判断是否包含其他点 */
	private Map<Point, Point> matchSameRow(List<Point> points1, List<Point> points2, int moveLen){
		// Same pairing as matchSameColumn, but on equal y with a row blocking test.
		Map<Point, Point> result = new HashMap<Point, Point>();
		for(int i = 0; i < points1.size(); i++){
			Point a = points1.get(i);
			for(int j = 0; j < points2.size(); j++){
				Point b = points2.get(j);
				// 两点：y相同, x不同。x,y轴任意一条线段中未发现其他点（建立同行映射关系）
				if(a.y == b.y){
					if(!isRowBlocked(a, b, moveLen)){
						result.put(a, b);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first point of points1, in list order, that equals any point of points2, or
	 * null; the order of points1 therefore decides which corner wins.
	 */
	private static Point firstCommonPoint(List<Point> points1, List<Point> points2){
		for(int i = 0; i < points1.size(); i++){
			Point a = points1.get(i);
			for(int j = 0; j < points2.size(); j++){
				Point b = points2.get(j);
				if(a.equals(b)){
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * 向右扫描 pa,xMax:最大x坐标值,由x方向递增 moveVal:递增值
	 */
	private List<Point> scanRight(Point pa, int xMax, int moveVal){
		List<Point> points = new ArrayList<Point>();
		// Example: pa.x 50, xMax 170, step 40 visit 90, 130 and 170, stopping early at the first
		// occupied position.
		for(int i = pa.x + moveVal; i <= xMax; i += moveVal){
			if(isOccupied(i, pa.y)){
				break;
			}
			if(i != rightEdgeX){
				points.add(new Point(i, pa.y));
			}else{
				points.add(new Point(lastPoint));
			}
		}
		return points;
	}
	// 向左扫描
	private List<Point> scanLeft(Point a, int xMin, int moveLen){
		List<Point> points = new ArrayList<Point>();
		// Each added point is a copy of lastPoint, which the isOccupied call just before updated
		// when the position fell on a non-null board cell.
		for(int i = a.x - moveLen; i >= xMin; i -= moveLen){
			if(isOccupied(i, a.y)){
				break;
			}
			points.add(new Point(lastPoint));
		}
		return points;
	}
	/* 向下扫描 */
	private List<Point> scanDown(Point a, int yMax, int moveLen){
		List<Point> points = new ArrayList<Point>();
		// Steps by CELL_HEIGHT down to yMax inclusive; positions short of bottomEdgeY add a copy
		// of lastPoint, and the bottom edge itself adds (a.x, bottomEdgeY).
		for(int i = a.y + GameConfig.CELL_HEIGHT; i <= yMax; i += GameConfig.CELL_HEIGHT){
			if(isOccupied(a.x, i)){
				break;
			}
			if(i != bottomEdgeY){
				points.add(new Point(lastPoint));
			}else{
				points.add(new Point(a.x, i));
			}
		}
		return points;
	}
	/* 向上扫描 */
	private List<Point> scanUp(Point a, int yMin, int moveLen){
		List<Point> points = new ArrayList<Point>();
		for(int i = a.y - GameConfig.CELL_HEIGHT; i >= yMin; i -= GameConfig.CELL_HEIGHT){
			if(isOccupied(a.x, i)){
				break;
			}
			points.add(new Point(lastPoint));
		}
		return points;
	}
	/* b是否在a的右上方 */
	private static boolean isUpRight(Point a, Point b){
		// Screen coordinates, so a smaller y is higher; all four tests are strict, so two points
		// sharing a row or a column match none of them.
		return b.x > a.x && b.y < a.y;
	}
	/* b是否在a的左下方 */
	private static boolean isDownLeft(Point a, Point b){
		return b.x < a.x && b.y > a.y;
	}
	/* b是否在a的右下方 */
	private static boolean isDownRight(Point a, Point b){
		return b.x > a.x && b.y > a.y;
	}
	/* b是否在a的左上方 */
	private static boolean isUpLeft(Point a, Point b){
		return b.x < a.x && b.y < a.y;
	}
	/* 精准判断是否包含棋子,pixel位置 */
	private boolean isOccupied(int pixelX, int pixelY){
		// Off-board positions and cells without a piece both count as empty, which lets scans pass
		// through the border around the grid.
		Cell cell = cellAt(pixelX, pixelY);
		/* 有值并且有棋子 */
		return ((cell != null) && (cell.getPiece() != null));
	}
	/** 
	 * 根据像素点获取棋盘左边格 ,pixel坐标点
	 */
	@Override
	public final Cell cellAt(float x, float y){
		// pixel x,y
		int xx = (int)x - config.getOffsetX();
		int yy = (int)y - config.getOffsetY();
		Cell cell = null;
		// Negative offsets are rejected before dividing because integer division rounds toward
		// zero: an offset of -5 would otherwise map to column 0.
		if(xx < 0 || yy < 0){
			return cell;
		}
		/* 转换成格子坐标 */
		int gridX = toIndex(xx, GameConfig.CELL_WIDTH);
		int gridY = toIndex(yy, GameConfig.CELL_HEIGHT);
		if((gridX < 0) || (gridY < 0) || (gridX >= config.getColumns()) || (gridY >= config.getRows())){
			return cell;
		}
		if((grid[gridX][gridY] != null)){
			// Side effect relied on by the scan helpers; a null cell leaves the previous lastPoint
			// in place.
			lastPoint = grid[gridX][gridY].getCenter();
		}
		return grid[gridX][gridY];
	}
	/**
	 * pixel
	 * 像素偏移量转换成位于棋盘中的格子下标 */
	private static int toIndex(int value, int cellSize){
		// Integer division: with a cell size of 40, offsets 0 to 39 map to 0 and 40 to 79 map to
		// 1.
		return value / cellSize;
	}
	@Override
	public final void shuffle(){
		// Replaces the whole grid with a newly built one; Cell objects held from before are no
		// longer part of it.
		grid = new LevelBoardBuilder().buildGrid(config);
	}
	@Override
	public final Cell[][] getGrid(){
		// Returns the live array, so changes made by callers are seen by the solver.
		return grid;
	}
	/**
	 * 检查grid是否已清空
	 */
	@Override
	public final boolean isSolved(){
		// True when every non-null cell has no piece; a grid with no cells counts as solved.
		for(int i = 0; i < grid.length; i++){
			for(int j = 0; j < grid[i].length; j++){
				if((grid[i][j] != null) && (grid[i][j].getPiece() != null)){
					return false;
				}
			}
		}
		return true;
	}
	/*轴上曼哈顿距离*/ 
	private static int manhattanDistance(Point a, Point b){
		return Math.abs(a.x - b.x) + Math.abs(a.y - b.y);
	}
}
