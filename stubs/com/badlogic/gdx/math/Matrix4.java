// Stand-in for libGDX's Matrix4 (renamed build): only what the game calls. Nothing is rendered with it.
package com.badlogic.gdx.math;

public class Matrix4 {
    /** Column-major values, identity at first. */
    public final float[] b = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4() {
    }

    public Matrix4(Matrix4 other) {
        System.arraycopy(other.b, 0, b, 0, 16);
    }

    /** An orthographic projection of (0, 0)-(width, height), as for a 2D batch. */
    public Matrix4 a(float width, float height) {
        java.util.Arrays.fill(b, 0);
        b[0] = 2 / width;
        b[5] = 2 / height;
        b[10] = -1;
        b[12] = -1;
        b[13] = -1;
        b[15] = 1;
        return this;
    }
}
