// Stand-in for libGDX's Box2D RevoluteJointDef (renamed build): only what the game sets.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import org.jbox2d.common.Vec2;

public class RevoluteJointDef extends JointDef {
    /** enableLimit, lowerAngle, upperAngle (radians). */
    public boolean h_2;
    public float i, j;
    private final org.jbox2d.dynamics.joints.RevoluteJointDef def = new org.jbox2d.dynamics.joints.RevoluteJointDef();

    /** Joins the bodies at a world point. */
    public void a(Body bodyA, Body bodyB, Vector2 anchor) {
        def.initialize(jbox(bodyA), jbox(bodyB), new Vec2(anchor.d, anchor.e));
    }

    protected Joint create(org.jbox2d.dynamics.World world) {
        def.collideConnected = d;
        def.enableLimit = h_2;
        def.lowerAngle = i;
        def.upperAngle = j;
        return new RevoluteJoint(world.createJoint(def));
    }
}
