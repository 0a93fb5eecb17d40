// Stand-in for libGDX's Box2D RevoluteJoint (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint {
    RevoluteJoint(org.jbox2d.dynamics.joints.Joint jbox) {
        super(jbox);
    }

    private org.jbox2d.dynamics.joints.RevoluteJoint joint() {
        return (org.jbox2d.dynamics.joints.RevoluteJoint) jbox;
    }

    public void a(boolean enableMotor) {
        joint().enableMotor(enableMotor);
    }

    public void a(float motorSpeed) {
        joint().setMotorSpeed(motorSpeed);
    }

    public void b(float maxMotorTorque) {
        joint().setMaxMotorTorque(maxMotorTorque);
    }

    /** The address is not used: the wrapped joint is. */
    public void jniEnableLimit(long addr, boolean enable) {
        joint().enableLimit(enable);
    }

    public float jniGetJointAngle(long addr) {
        return joint().getJointAngle();
    }
}
