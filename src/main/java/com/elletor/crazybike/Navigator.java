/*
 * Lets MainGame report numeric action codes and screen names to whatever implements it.
 */
package com.elletor.crazybike;

public interface Navigator {
	public void navigate(int action);
	public void navigate(String screenName);
}
