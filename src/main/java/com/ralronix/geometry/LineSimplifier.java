/*
 * Simplifies a polyline given as interleaved x,y floats with Ramer-Douglas-Peucker. simplify wraps
 * the pairs into Points, douglasPeucker recursively keeps the point farthest from the chord
 * between the run's ends while that distance reaches the tolerance, and simplify unpacks the
 * result and appends the last input point. All calls share one static working list.
 */
package com.ralronix.geometry;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.utils.Array;

/**
 * This turns a list of points (path) into a less complex list using the Ramer-Douglas-Peucker algorithm.
 */
public final class LineSimplifier {
	
	private static ArrayList<Point> points = new ArrayList<Point>();
	
	/**
	 * Needs at least one x,y pair: an empty array makes points.get(-1) throw.
	 */
	public static float[] simplify(float[] sPoints, float tolerance) {
		points.clear();
		for (int i = 0; i < sPoints.length; i += 2) {
			points.add(new Point(sPoints[i], sPoints[i + 1]));
		}
		// The shared static list is replaced by the result list here, and cleared again at the
		// start of the next call. The result holds segment starts, so the path's end is added.
		Point end = points.get(points.size() - 1);
		points = douglasPeucker(points, tolerance);
		// A single pair already comes back as that one point, so the end is not added twice. Two
		// floats in give two out, and two points in give both back.
		if (sPoints.length > 2) points.add(end);
		float[] ret = new float[points.size() * 2];
		for (int i = 0; i < points.size(); i++) {
			ret[i * 2] = points.get(i).x;
			ret[i * 2 + 1] = points.get(i).y;
		}
		return ret;
	}
	
	private static final class Point {
		
		public float x = 0, y = 0;
		
		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}
		
		private Point(Point other) {
			this.x = other.x;
			this.y = other.y;
		}
		
		@Override public final String toString() {
			return "CPoint [x: " + x + " , y: " + y + "]";
		}
		
		@Override public final Object clone() throws CloneNotSupportedException {
			return new Point(this);
		}
	}
	
	private static final class Line {
		
		private Point p1, p2;
		
		public Line(Point point1, Point point2) {
			this.p1 = point1;
			this.p2 = point2;
		}
		
		public final float distanceTo(Point point) {
			boolean isVertical = p2.x - p1.x == 0 ? true : false;
			// A vertical chord is given slope 999999 or -999999 by direction; coinciding ends give
			// -999999.
			float slope = isVertical ? (p2.y - p1.y > 0 ? 999999 : -999999) : (p2.y - p1.y) / (p2.x - p1.x);
			float yIntercept = p1.y - slope * p1.x;
			Array<Float> distances = new Array<Float>();
			// The result is the smaller of the distance to the infinite line and the distances to
			// both ends. For chord (0,0)-(4,0) and point (2,3): d1 = 3, d2 = d3 ≈ 3.61, so 3.
			float d1 = (float) (Math.abs((point.y - slope * point.x - yIntercept)) / Math.sqrt(Math.pow(slope, 2) + 1));
			distances.a(d1);
			float d2 = (float) Math.sqrt(Math.pow(point.x - p1.x, 2) + Math.pow(point.y - p1.y, 2));
			distances.a(d2);
			float d3 = (float) Math.sqrt(Math.pow(point.x - p2.x, 2) + Math.pow(point.y - p2.y, 2));
			distances.a(d3);
			float min = Float.POSITIVE_INFINITY;
			for (Float fl : distances) {
				min = fl < min ? fl : min;
			}
			return min;
		}
		
		@Override public final String toString() {
			return "Line [p1=" + p1 + ", p2=" + p2 + "]";
		}
		
	}
	
	/**
	 * Returns only the start of each kept segment. The two halves share the point idx, and the
	 * right half starts with it, so it appears once, and the run's end is never included.
	 */
	private static ArrayList<Point> douglasPeucker(List<Point> inputPoints, float tolerance) {
		ArrayList<Point> resultPoints;
		// Two points collapse to their first; an empty list throws.
		if (inputPoints.size() <= 2) {
			resultPoints = new ArrayList<Point>();
			resultPoints.add(inputPoints.get(0));
		} else {
			resultPoints = new ArrayList<Point>();
			Line line = new Line(inputPoints.get(0), inputPoints.get(inputPoints.size() - 1));
			// Starting below any distance makes idx an inner point, so each half is shorter.
			float dMax = -1.0f;
			int idx = 0;
			for (int i = 1; i <= (inputPoints.size() - 2); i++) {
				float dTmp = line.distanceTo(inputPoints.get(i));
				if (dTmp > dMax) {
					dMax = dTmp;
					idx = i;
				}
			}
			line.distanceTo(inputPoints.get(idx));
			// Equality still splits, so tolerance 0 keeps every point.
			if (dMax >= tolerance) {
				resultPoints.addAll(douglasPeucker(inputPoints.subList(0, idx + 1), tolerance));
				resultPoints.addAll(douglasPeucker(inputPoints.subList(idx, inputPoints.size()), tolerance));
			} else {
				resultPoints = new ArrayList<Point>();
				resultPoints.add(inputPoints.get(0));
			}
		}
		return resultPoints;
	}
	
}
