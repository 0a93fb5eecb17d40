// Stand-in for libGDX's Box2D CircleShape (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }

    public void a(float radius) {
        jbox.m_radius = radius;
    }
}
