/*
 * Base for components bound to an Activity; start is final, so started is always set to true
 * before the subclass's onStart runs.
 */
package com.ralronix.banner;

import android.app.Activity;

public abstract class ActivityModule {
	protected boolean enabled = true;
	protected Activity activity;
	
	protected boolean started = false;
	
	public ActivityModule(Activity activity) {
		this.activity = activity;
	}

	public final void start() {
		started = true;
		onStart();
	}
	
	public abstract void onStart();
	
	public void stop() {
		
	}
	
	public abstract void release();
}
