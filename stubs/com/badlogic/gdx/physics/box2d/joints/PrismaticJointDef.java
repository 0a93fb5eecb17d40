// Stand-in for libGDX's Box2D PrismaticJointDef (renamed build): only what the game sets.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import org.jbox2d.common.Vec2;

public class PrismaticJointDef extends JointDef {
    /** enableLimit, lower and upper translation, enableMotor, maxMotorForce, motorSpeed. */
    public boolean i;
    public float j, k;
    public boolean l;
    public float m, n;
    private final org.jbox2d.dynamics.joints.PrismaticJointDef def = new org.jbox2d.dynamics.joints.PrismaticJointDef();

    /** Joins the bodies at a world point, sliding along a world axis. */
    public void a(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
        def.initialize(jbox(bodyA), jbox(bodyB), new Vec2(anchor.d, anchor.e), new Vec2(axis.d, axis.e));
    }

    protected Joint create(org.jbox2d.dynamics.World world) {
        def.collideConnected = d;
        def.enableLimit = i;
        def.lowerTranslation = j;
        def.upperTranslation = k;
        def.enableMotor = l;
        def.maxMotorForce = m;
        def.motorSpeed = n;
        return new PrismaticJoint(world.createJoint(def));
    }
}
