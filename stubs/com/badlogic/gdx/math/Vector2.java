// Stand-in for libGDX's Vector2 (renamed build): only what the game calls.
package com.badlogic.gdx.math;

/**
 * Float 2D vector; its angle is in degrees from 0 to 360, and normalising a zero vector leaves it
 * zero.
 */
public class Vector2 {
    public float d, e;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        d = x;
        e = y;
    }

    public Vector2 a(float x, float y) { d = x; e = y; return this; }

    public Vector2 a(Vector2 v) { return a(v.d, v.e); }

    public Vector2 a(float scale) { return a(d * scale, e * scale); }

    public float a() { return (float) Math.sqrt(d * d + e * e); }

    public Vector2 b() { float len = a(); return len == 0 ? this : a(1 / len); }

    public Vector2 b(Vector2 v) { return a(d - v.d, e - v.e); }

    public Vector2 b(float length) { return b().a(length); }

    public float c() { float deg = (float) Math.toDegrees(Math.atan2(e, d)); return deg < 0 ? deg + 360 : deg; }

    public Vector2 c(Vector2 v) { return a(d + v.d, e + v.e); }

    public Vector2 c(float degrees) { return d((float) Math.toRadians(degrees)); }

    public Vector2 d(float radians) {
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return a(d * cos - e * sin, d * sin + e * cos);
    }

    @Override
    public String toString() { return "(" + d + "," + e + ")"; }
}
