package com.ralronix.storage;

import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;

public class AdEventListener implements d {
	@Override
	public final boolean a(c_2 event) {
		// Only AdErrorEvent reaches onError. Every event, of any type, returns true.
		if (event instanceof AdErrorEvent) {
			AdErrorEvent aee = (AdErrorEvent) event;
			onError(aee.errorCode);
		}
		return true;
	}
	
	public void onError(int code) {
		
	}
}
