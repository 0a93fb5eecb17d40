/*
 * Gives an actor a polygon shape and marks it static at construction and again after
 * super.initialize(). syncBounds moves the polygon to the actor's g_3 and h_2 and invalidates the
 * cached extents, which the bound getters rebuild lazily from the vertices. overlaps picks a test
 * by the other actor's getState(): 2 compares two polygons, 0 the rectangle from getBounds(), 1 a
 * circle of its radius.
 */
package com.ralronix.collision;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class PolygonBody extends GameActor {
	
	/**
	 * Read directly by CollisionResolver; syncBounds skips a null polygon, but updateBounds,
	 * containsPoint and overlaps dereference it, so it must be set before those run.
	 */
	Polygon polygon;
    private float minX, minY, maxX, maxY;
    /**
     * Cleared whenever syncBounds repositions the polygon; the extents above are stale while it is
     * false.
     */
    private boolean boundsValid;

	public PolygonBody() {
		boundsValid = false;
		markStatic();
	}

	@Override
	protected final void syncBounds() {
		if (polygon != null) {
			polygon.setPosition(g_3, h_2);
			boundsValid = false;
		}
	}

    // Caches the extent of the transformed vertices until the polygon moves again
    private void updateBounds() {
        // The first vertex pair seeds all four extremes, so no sentinel values are needed; an
        // empty vertex array leaves the old extremes and still marks them valid.
        if (!boundsValid) {
            float[] verts = polygon.a();
            for (int i = 0; i < verts.length; i += 2) {
                if (i == 0) {
                	minX = maxX = verts[i];
                	maxY = minY = verts[i + 1];
                } else {
                	float vx = verts[i];
                	float vy = verts[i + 1];
                	if (vx < minX) minX = vx;
                	if (vx > maxX) maxX = vx;
                	if (vy > maxY) maxY = vy;
                	if (vy < minY) minY = vy;
                }
            }
            boundsValid = true;
        }
    }

    /**
     * e() returns maxY and f() returns maxX, each after refreshing the cache if needed.
     */
    @Override
    public final float e() {
    	updateBounds();
        return maxY;
    }

    @Override
	public final float f() {
    	updateBounds();
        return maxX;
    }

    @Override
	public final float getMinY() {
    	updateBounds();
        return minY;
    }

    @Override
	public final float getMinX() {
    	updateBounds();
        return minX;
    }

    @Override
    protected final void initialize() {
    	super.initialize();
    	markStatic();
    }

    /**
     * Returns true at the first vertex of vertexSource inside container, and false for an empty
     * array.
     */
    private static boolean hasVertexInside(Polygon vertexSource, Polygon container) {
        float verts[] = vertexSource.a();
        boolean verticesInside = false;
        for (int i = 0; i < verts.length; i += 2) {
            if (container.contains(verts[i], verts[i + 1])) {
            	verticesInside = true;
                break;
            }
        }
        return verticesInside;
    }

    @Override
    public final boolean containsPoint(float wx, float wy) {
        return polygon.contains(wx, wy);
    }

    @Override
    public final boolean overlaps(GameActor other) {
    	// Two polygons are judged to overlap only when a vertex of one lies inside the other.
    	boolean intersects = false;
    	
        if (other.getState() == 2) {
            Polygon otherPoly = ((PolygonBody)other).polygon;
            Polygon thisPoly = polygon;
            if (hasVertexInside(otherPoly, thisPoly))
                intersects = true;
            else if (hasVertexInside(thisPoly, otherPoly))
            	intersects = true;
        } else if (other.getState() == 0) {
            Rectangle rect = other.getBounds();
            // Extents that do not overlap rule out contact before any point tests.
            if (other.getMinY() > getMaxY() || other.getMaxY() < getMinY() || other.getMaxX() < getMinX() || other.getMinX() > getMaxX())
                return false;
            // The four points built from the rectangle's c, d, e and f fields are tested against
            // the polygon, then each polygon vertex against the rectangle.
            if (polygon.contains(rect.c, rect.d + rect.f))
            	intersects = true;
            else if (polygon.contains(rect.c + rect.e, rect.d + rect.f))
            	intersects = true;
            else if (polygon.contains(rect.c + rect.e, rect.d))
            	intersects = true;
            else if (polygon.contains(rect.c, rect.d))
            	intersects = true;
            else {
                float verts[] = polygon.a();
                for (int i = 0; i < verts.length; i += 2) {
                    if (rect.contains(verts[i], verts[i+1])) {
                    	intersects = true;
                    	break;
                    }
                }
            }
        } else if (other.getState() == 1) {
            // A state 1 actor is treated as a circle at (x, y) with its radius. The test is the
            // centre inside the polygon first, then any vertex inside the circle, then the closest
            // point on each edge.
            if (other.getMinY() > getMaxY() || other.getMaxY() < getMinY() || other.getMaxX() < getMinX() || other.getMinX() > getMaxX())
                return false;
            if (polygon.contains(other.g_3, other.h_2))
                return true;

            float[] verts = polygon.a();
            for (int i = 0; i < verts.length; i += 2) {
                float dx = verts[i] - other.g_3;
                float dy = verts[i + 1] - other.h_2;
                if (dx * dx + dy * dy < other.radius * other.radius)
                    return true;
            }

        	//for each edge
        	Vector2 radiusPoint = new Vector2(other.g_3, other.h_2);
        	for (int i = 0; i < verts.length; i += 2) {
        	    Segment edge = i == verts.length - 2 ? new Segment(new Vector2(verts[i], verts[i + 1]), new Vector2(verts[0], verts[1])) : new Segment(new Vector2(verts[i], verts[i + 1]), new Vector2(verts[i + 2], verts[i + 3]));
        	    
        	  //calculate closest point on edge to the radius point
        	    Vector2 edgePos = edge.start;
        	    Vector2 edgeDir = new Vector2(edge.end.d - edge.start.d, edge.end.e - edge.start.e);
        	    float len2 = edgeDir.d * edgeDir.d + edgeDir.e * edgeDir.e;
        	    // t projects the centre onto the edge and is clamped to 0..1 to stay on the
        	    // segment: edge (0,0) to (10,0) and centre (4,3) give t 0.4, closest point (4,0),
        	    // distance 3, a hit when radius exceeds 3. A zero-length edge makes t NaN, so that
        	    // edge never reports a hit.
        	    float t = ((radiusPoint.d - edgePos.d) * edgeDir.d + (radiusPoint.e - edgePos.e) * edgeDir.e) / len2;
        	    if (t > 1.0f) t = 1.0f;
        	    else if (t < 0.0f) t = 0.0f;
        	    float closestX = edgePos.d + t * edgeDir.d;
        	    float closestY = edgePos.e + t * edgeDir.e;

        	  //check for collision with closest point
        	    float dx = closestX - radiusPoint.d;
        	    float dy = closestY - radiusPoint.e;
        	    float dist = (float)Math.sqrt(dx * dx + dy * dy);

        	    if (dist < other.radius)
        	        return true;
        	}
        	
        }
    
        // Any state other than 0, 1 and 2 returns false.
        return intersects;
    }

    @Override
    public final void drawLayers(Batch batch, float parentAlpha) {
    	super.drawLayers(batch, parentAlpha);
    }
}
