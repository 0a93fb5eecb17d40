// Stand-in for libGDX's EarClippingTriangulator (renamed build): only what the game calls.
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator {

    /** Triangulates a simple polygon (x, y pairs); returns vertex indices, three per triangle. */
    public ShortArray a(float[] v) {
        ShortArray triangles = new ShortArray();
        int count = v.length / 2;
        if (count < 3) return triangles;
        // Work counter-clockwise, so an ear is a left turn.
        float area = 0;
        for (int i = 0; i < count; i++) {
            int k = (i + 1) % count;
            area += v[2 * i] * v[2 * k + 1] - v[2 * k] * v[2 * i + 1];
        }
        int[] ring = new int[count];
        for (int i = 0; i < count; i++) ring[i] = area >= 0 ? i : count - 1 - i;

        while (count > 3) {
            int ear = 0; // if no ear is found (a degenerate rest), clip the first vertex anyway
            for (int i = 0; i < count; i++) {
                if (isEar(v, ring, count, i)) {
                    ear = i;
                    break;
                }
            }
            triangles.add(ring[(ear + count - 1) % count]);
            triangles.add(ring[ear]);
            triangles.add(ring[(ear + 1) % count]);
            System.arraycopy(ring, ear + 1, ring, ear, count - ear - 1);
            count--;
        }
        triangles.add(ring[0]);
        triangles.add(ring[1]);
        triangles.add(ring[2]);
        return triangles;
    }

    private static boolean isEar(float[] v, int[] ring, int count, int i) {
        int p = ring[(i + count - 1) % count], c = ring[i], n = ring[(i + 1) % count];
        if (cross(v, p, c, v[2 * n], v[2 * n + 1]) <= 0) return false; // reflex or flat
        for (int k = 0; k < count; k++) {
            int q = ring[k];
            if (q == p || q == c || q == n) continue;
            float x = v[2 * q], y = v[2 * q + 1];
            if (cross(v, p, c, x, y) >= 0 && cross(v, c, n, x, y) >= 0 && cross(v, n, p, x, y) >= 0) return false;
        }
        return true;
    }

    /** Twice the signed area of (a, b, (x, y)): positive for a left turn. */
    private static float cross(float[] v, int a, int b, float x, float y) {
        return (v[2 * b] - v[2 * a]) * (y - v[2 * a + 1]) - (v[2 * b + 1] - v[2 * a + 1]) * (x - v[2 * a]);
    }
}
