// Stand-in for libGDX's scene2d Action (renamed build): only what the game calls.
package com.badlogic.gdx.f.a;

public abstract class a_2 {
	/** the actor the action runs on */
	public b_2 actor;

	/** act: runs the action for delta seconds, true when done */
	public abstract boolean a(float delta);
}
