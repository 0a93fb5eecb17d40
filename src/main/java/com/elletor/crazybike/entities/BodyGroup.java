/*
 * Holds a list of bodies together with grid column and row counts.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

public final class BodyGroup {
    public Array<Body> bodies;
    public int gridColumns;
    public int gridRows;
}
