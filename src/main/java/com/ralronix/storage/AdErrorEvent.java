/*
 * A scene2d event that carries an ad error code, which a() resets to -999.
 */
package com.ralronix.storage;

import com.badlogic.gdx.scenes.scene2d.Event;

public final class AdErrorEvent extends Event {
	int errorCode;
	
	public AdErrorEvent(int errorCode) {
		this.errorCode = errorCode;
		e = false;
	}

	@Override
	public final void a() {
		this.errorCode = -999;
		super.a();
	}
}
