// Stand-in for libGDX's Box2DDebugRenderer (renamed build): draws nothing.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Matrix4;

public class Box2DDebugRenderer {
    public void a(World world, Matrix4 projection) {
    }

    public void c() {
    }
}
