// Stand-in for libGDX's Vector2 (renamed build): only what the game calls.
package com.badlogic.gdx.math;

public class o {
    public float d, e;

    public o() {
    }

    public o(float x, float y) {
        d = x;
        e = y;
    }

    public o a(float x, float y) { d = x; e = y; return this; }

    public o a(o v) { return a(v.d, v.e); }

    public o a(float scale) { return a(d * scale, e * scale); }

    public float a() { return (float) Math.sqrt(d * d + e * e); }

    public o b() { float len = a(); return len == 0 ? this : a(1 / len); }

    public o b(o v) { return a(d - v.d, e - v.e); }

    public o b(float length) { return b().a(length); }

    public float c() { float deg = (float) Math.toDegrees(Math.atan2(e, d)); return deg < 0 ? deg + 360 : deg; }

    public o c(o v) { return a(d + v.d, e + v.e); }

    public o c(float degrees) { return d((float) Math.toRadians(degrees)); }

    public o d(float radians) {
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return a(d * cos - e * sin, d * sin + e * cos);
    }

    @Override
    public String toString() { return "(" + d + "," + e + ")"; }
}
