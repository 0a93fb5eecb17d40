// Stand-in for libGDX's Polygon under its short name (renamed build): the members are in Polygon.
package com.badlogic.gdx.math;

public class j extends Polygon {
    public j(float[] vertices) {
        super(vertices);
    }
}
