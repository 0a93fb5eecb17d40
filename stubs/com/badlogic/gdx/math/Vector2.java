// Stand-in for libGDX's Vector2 under its real name (renamed build): the same class as `o`.
package com.badlogic.gdx.math;

public class Vector2 extends o {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }
}
