// Stand-in for libGDX's Box2D FixtureDef (renamed build): only what the game sets.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    /** Shape, friction, restitution, density and the collision filter. */
    public Shape a;
    public float b = 0.2f, c, d;
    public final Filter f = new Filter();
}
