// Stand-in for libGDX's Rectangle (renamed build): only what the game calls.
package com.badlogic.gdx.math;

/**
 * Holds x, y, width and height; containment counts edges, overlap needs strict intersection.
 */
public class Rectangle {
    public float c, d, e, f;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
    }

    public Rectangle(Rectangle r) {
        this(r.c, r.d, r.e, r.f);
    }

    public Rectangle b(Rectangle r) {
        c = r.c; d = r.d; e = r.e; f = r.f;
        return this;
    }

    public Rectangle set(Rectangle r) { return b(r); }

    public boolean a(float x, float y) { return c <= x && x <= c + e && d <= y && y <= d + f; }

    public boolean contains(float x, float y) { return a(x, y); }

    public boolean a(Rectangle r) { return c < r.c + r.e && c + e > r.c && d < r.d + r.f && d + f > r.d; }
}
