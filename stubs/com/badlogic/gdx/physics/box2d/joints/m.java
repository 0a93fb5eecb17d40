// Stand-in for libGDX's RevoluteJointDef under a short name (renamed build): the members are in RevoluteJointDef.
package com.badlogic.gdx.physics.box2d.joints;

public class m extends RevoluteJointDef {
}
