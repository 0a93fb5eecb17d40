// Stand-in for libGDX's Box2D JointDef (renamed build): the part every joint definition shares.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
    /** collideConnected. */
    public boolean d;

    /** Makes the joint in the jbox2d world (World.a(JointDef) calls it). */
    protected abstract Joint create(org.jbox2d.dynamics.World world);

    protected static org.jbox2d.dynamics.Body jbox(Body body) {
        return body.jbox;
    }
}
