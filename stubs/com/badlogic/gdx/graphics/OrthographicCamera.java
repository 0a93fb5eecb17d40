// Stand-in for libGDX's OrthographicCamera under its real name (renamed build): the same class as `j`.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends j {
}
