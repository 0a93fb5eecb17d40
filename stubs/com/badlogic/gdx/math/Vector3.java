// Stand-in for libGDX's Vector3 (renamed build): only what the game uses (the camera position's x, y).
package com.badlogic.gdx.math;

public class Vector3 {
    public float a, b;
}
