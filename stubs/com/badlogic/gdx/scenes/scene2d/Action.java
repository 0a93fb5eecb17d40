// Stand-in for libGDX's scene2d Action (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;


public abstract class Action {
	/** the actor the action runs on */
	public Actor actor;

	/** act: runs the action for delta seconds, true when done */
	public abstract boolean act(float delta);
}
