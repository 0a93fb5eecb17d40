// Stand-in for libGDX's Interpolation (renamed build): only the curves the game names.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    /** Smooth step: slow at both ends. */
    public static final Interpolation smooth = new Interpolation() {
        public float apply(float t) { return t * t * (3 - 2 * t); }
    };
    /** Cubic ease-out: fast start, slow end. */
    public static final Interpolation pow3Out = new Interpolation() {
        public float apply(float t) { float r = 1 - t; return 1 - r * r * r; }
    };
    /** Quadratic ease-out. */
    public static final Interpolation pow2Out = new Interpolation() {
        public float apply(float t) { float r = 1 - t; return 1 - r * r; }
    };

    /** Maps progress 0..1 to the curve's 0..1. */
    public abstract float apply(float alpha);
}
