// Stand-in for libGDX's scene2d Touchable (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
	enabled,
	disabled,
	childrenOnly
}
