// Stand-in for libGDX's Box2D Contact (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact jbox;

    Contact(org.jbox2d.dynamics.contacts.Contact jbox) {
        this.jbox = jbox;
    }

    public Fixture b() {
        return (Fixture) jbox.getFixtureA().getUserData();
    }

    public Fixture c() {
        return (Fixture) jbox.getFixtureB().getUserData();
    }
}
