// Stand-in for libGDX's Polygon (renamed build): only what the game calls.
package com.badlogic.gdx.math;

public class Polygon {
    /** Local vertices (x, y pairs) and whether the transformed copy must be rebuilt. */
    public float[] a;
    public boolean b = true;
    private float[] transformed;
    private float x, y;

    public Polygon() {
        this(new float[0]);
    }

    public Polygon(float[] vertices) {
        a = vertices;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        b = true;
    }

    /** The vertices moved by the position; the same array until the polygon changes. */
    public float[] a() {
        if (!b && transformed.length == a.length) return transformed;
        b = false;
        if (transformed == null || transformed.length != a.length) transformed = new float[a.length];
        for (int i = 0; i + 1 < a.length; i += 2) {
            transformed[i] = a[i] + x;
            transformed[i + 1] = a[i + 1] + y;
        }
        return transformed;
    }

    /** Signed area (positive when counter-clockwise). */
    public float b() {
        float[] v = a();
        float sum = 0;
        for (int i = 0; i + 1 < v.length; i += 2) {
            int k = (i + 2) % v.length;
            sum += v[i] * v[k + 1] - v[k] * v[i + 1];
        }
        return sum / 2;
    }

    public boolean contains(float px, float py) {
        float[] v = a();
        boolean inside = false;
        for (int i = 0, k = v.length - 2; i + 1 < v.length; k = i, i += 2) {
            if ((v[i + 1] > py) != (v[k + 1] > py)
                    && px < (v[k] - v[i]) * (py - v[i + 1]) / (v[k + 1] - v[i + 1]) + v[i]) inside = !inside;
        }
        return inside;
    }
}
