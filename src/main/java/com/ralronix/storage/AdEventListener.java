/*
 * Passes the code of each AdErrorEvent to onError, an empty hook for subclasses, and reports every
 * event as handled.
 */
package com.ralronix.storage;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class AdEventListener implements EventListener {
	@Override
	public final boolean handle(Event event) {
		if (event instanceof AdErrorEvent) {
			AdErrorEvent aee = (AdErrorEvent) event;
			onError(aee.errorCode);
		}
		return true;
	}
	
	public void onError(int code) {
		
	}
}
