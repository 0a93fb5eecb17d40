// Stand-in for libGDX's scene2d Touchable (renamed build): only what the game calls.
package com.badlogic.gdx.f.a;

public enum i {
	/** enabled */
	a,
	/** disabled */
	b,
	/** childrenOnly */
	c
}
