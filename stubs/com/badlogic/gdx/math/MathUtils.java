// Stand-in for libGDX's MathUtils (renamed build): only what the game calls.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
    private static final Random random = new Random();

    /** A random float in [start, end). */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }
}
