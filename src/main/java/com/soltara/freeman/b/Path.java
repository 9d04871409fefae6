/*
 * Holds an ordered list of two, three or four points, in constructor order. getPoints returns the
 * list itself, so changes made through it change this path.
 */
package com.soltara.freeman.b;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A path made of two, three or four {@link Point}s.
 */
public final class Path {
	private List<Point> points = new ArrayList<Point>();

	public Path(final Point p1, final Point p2) {
		this.points.add(p1);
		this.points.add(p2);
	}

	public Path(final Point p1, final Point p2, final Point p3) {
		this.points.add(p1);
		this.points.add(p2);
		this.points.add(p3);
	}

	public Path(final Point p1, final Point p2, final Point p3, final Point p4) {
		this.points.add(p1);
		this.points.add(p2);
		this.points.add(p3);
		this.points.add(p4);
	}

	public final List<Point> getPoints() {
		return points;
	}
}
