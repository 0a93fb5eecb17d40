// Stand-in for libGDX's Box2D Shape (renamed build): holds the jbox2d shape a fixture copies.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape jbox;

    Shape(org.jbox2d.collision.shapes.Shape jbox) {
        this.jbox = jbox;
    }

    /** Dispose: fixtures keep their own copy, and nothing native is held. */
    public void c() {
    }
}
