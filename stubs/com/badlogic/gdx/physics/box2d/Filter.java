// Stand-in for libGDX's Box2D Filter (renamed build): the collision bits the game sets and reads.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    /** categoryBits, maskBits. */
    public short a = 0x0001, b = -1;
}
