// Stand-in for libGDX's Box2D Joint (renamed build): wraps a jbox2d joint.
package com.badlogic.gdx.physics.box2d;

public class Joint {
    /** The native address in the original; unused here (the jni* methods work on the wrapped joint). */
    public long a_4;
    protected final org.jbox2d.dynamics.joints.Joint jbox;

    protected Joint(org.jbox2d.dynamics.joints.Joint jbox) {
        this.jbox = jbox;
    }
}
