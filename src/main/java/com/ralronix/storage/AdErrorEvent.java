package com.ralronix.storage;

import com.badlogic.gdx.f.a.c_2;

/**
 * Carries an ad error code. AdEventListener reads errorCode from it within the same package.
 */
public final class AdErrorEvent extends c_2 {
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
