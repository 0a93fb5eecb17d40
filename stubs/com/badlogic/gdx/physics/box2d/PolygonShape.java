// Stand-in for libGDX's Box2D PolygonShape (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    /** A box of the given half width and half height, centred on the body. */
    public void a(float halfWidth, float halfHeight) {
        ((org.jbox2d.collision.shapes.PolygonShape) jbox).setAsBox(halfWidth, halfHeight);
    }

    /** A convex polygon from x, y pairs. */
    public void a(float[] vertices) {
        Vec2[] points = new Vec2[vertices.length / 2];
        for (int i = 0; i < points.length; i++) points[i] = new Vec2(vertices[2 * i], vertices[2 * i + 1]);
        ((org.jbox2d.collision.shapes.PolygonShape) jbox).set(points, points.length);
    }
}
