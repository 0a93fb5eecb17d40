// Stand-in for libGDX's Box2D Fixture (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    /** The body this fixture belongs to. */
    public final Body a_4;
    private final org.jbox2d.dynamics.Fixture jbox;

    Fixture(org.jbox2d.dynamics.Fixture jbox, Body body) {
        this.jbox = jbox;
        this.a_4 = body;
        jbox.setUserData(this);
    }

    /** Makes the fixture a sensor: it reports contacts but does not collide. */
    public void c() {
        jbox.setSensor(true);
    }

    /** A copy of the collision filter. */
    public Filter d() {
        Filter filter = new Filter();
        filter.a = (short) jbox.getFilterData().categoryBits;
        filter.b = (short) jbox.getFilterData().maskBits;
        return filter;
    }

    public float e() {
        return jbox.getRestitution();
    }

    public float f() {
        return jbox.getFriction();
    }
}
