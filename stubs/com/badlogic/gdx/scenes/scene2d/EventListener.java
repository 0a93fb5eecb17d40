// Stand-in for libGDX's scene2d EventListener (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
	/** handle: true when the event was handled */
	boolean handle(Event event);
}
