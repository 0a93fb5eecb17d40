// Stand-in for libGDX's Rectangle under its short name (renamed build): the same class as Rectangle.
package com.badlogic.gdx.math;

public class n extends Rectangle {
    public n() {
    }

    public n(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public n(Rectangle r) {
        super(r);
    }
}
