// Stand-in for libGDX's Box2D PrismaticJoint (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class PrismaticJoint extends Joint {
    PrismaticJoint(org.jbox2d.dynamics.joints.Joint jbox) {
        super(jbox);
    }

    public void a(float maxMotorForce) {
        ((org.jbox2d.dynamics.joints.PrismaticJoint) jbox).setMaxMotorForce(maxMotorForce);
    }

    /** The address is not used: the wrapped joint is. */
    public float jniGetJointTranslation(long addr) {
        return ((org.jbox2d.dynamics.joints.PrismaticJoint) jbox).getJointTranslation();
    }
}
