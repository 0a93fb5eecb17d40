// Stand-in for libGDX's GLFrameBuffer (renamed build): only what the game calls.
package com.badlogic.gdx.graphics.glutils;

public class GLFrameBuffer {
	public static int defaultFramebufferHandle;
}
