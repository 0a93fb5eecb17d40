// Stand-in for a libGDX glutils class (renamed build) that the game only names as a field type.
package com.badlogic.gdx.graphics.glutils;

public class r {
}
