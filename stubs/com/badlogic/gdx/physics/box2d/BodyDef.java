// Stand-in for libGDX's Box2D BodyDef (renamed build): only what the game sets.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
    public enum BodyType { StaticBody, DynamicBody }

    /** Type and angle. */
    public BodyType a_4 = BodyType.StaticBody;
    public float f;
}
