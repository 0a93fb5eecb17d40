// Stand-in for libGDX's scene2d Event (renamed build): only what the game calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.utils.Pool;

public class c_2 implements Pool.Poolable {
	/** target */
	public b_2 b;
	/** bubbles */
	public boolean e = true;
	public h stage;
	public b_2 listenerActor;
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
