// Stand-in for libGDX's scene2d Event (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Pool;

public class Event implements Pool.Poolable {
	/** target */
	public Actor b;
	/** bubbles */
	public boolean e = true;
	public Stage stage;
	public Actor listenerActor;
	public boolean capture, handled, stopped, cancelled;

	/** reset */
	@Override
	public void a() {
		b = null;
		e = true;
		stage = null;
		listenerActor = null;
		capture = handled = stopped = cancelled = false;
	}
}
