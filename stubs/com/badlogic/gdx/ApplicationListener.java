// Stand-in for libGDX's ApplicationListener (renamed build): the life cycle the backend drives.
package com.badlogic.gdx;

public interface ApplicationListener {
	/** create */
	void a();

	/** render */
	void b();

	/** pause */
	void c();

	/** resume */
	void d();

	/** dispose */
	void e();
}
