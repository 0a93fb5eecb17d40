// Stand-in for libGDX's GL20 (renamed build): only what the game calls. Nothing is rendered, so every call does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}

	public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
	}

	public void glBindFramebuffer(int target, int framebuffer) {
	}

	public void glViewport(int x, int y, int width, int height) {
	}
}
