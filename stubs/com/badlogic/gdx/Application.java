// Stand-in for libGDX's Application (renamed build): only what the game calls; the Android backend implements it.
package com.badlogic.gdx;

public interface Application {
	void log(String tag, String message);

	Preferences getPreferences(String name);

	/** getVersion: the Android API level */
	int getVersion();

	void exit();
}
