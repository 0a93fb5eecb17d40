/*
 * Renders the inherited layers into a private 128 by 128 FrameBuffer with p.L forced to 1.0, then
 * passes p.I, p.J, p.K and the saved p.L to batch.a and hands over the buffer region once, so all
 * layers are combined before the saved p.L applies. When p.L is exactly 1.0 or 0.0, drawLayers
 * skips the buffer and calls the parent directly.
 */
package com.ralronix.collision;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;

/**
 * Acteur rendu à l'intérieur d'un frame buffer avec un alpha combiné.
 */
public final class BufferedActor extends GameActor {

	private FrameBuffer frameBuffer;
	private TextureRegion buffer;
	private float savedX;
	private float savedY;
	private float savedAlpha = 1.0f;
	protected int bufferWidth = 128;
	protected int bufferHeight = 128;

	public BufferedActor() {
		createBuffer();
	}

	@Override
	protected final void drawLayers(Batch batch, float alpha) {
		savedAlpha = p.L;

		if (savedAlpha == 1.0f || savedAlpha == 0.0f) {
			super.drawLayers(batch, alpha);
			return;
		}

		// g_3 and h_2 are saved, and a(...) moves the actor to the buffer's middle, 64,64 with the
		// defaults, so the layers fall inside it; the closing b and c calls restore both.
		savedX = g_3;
		savedY = h_2;
		a(bufferWidth / 2, bufferHeight / 2);
		p.L = 1.0f;

		OrthographicCamera camera = world.camera;

		// Dessin dans le FrameBuffer.
		batch.h().a(bufferWidth, bufferHeight);
		batch.b();
		frameBuffer.b();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(16384); // GL_COLOR_BUFFER_BIT
		batch.a();
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ONE
		Gdx.gl20.glBlendFuncSeparate(770, 771, 1, 1);
		batch.a(1.0f, 1.0f, 1.0f, 1.0f);
		super.drawLayers(batch, 1.0f);
		batch.b();

		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		// GL_FRAMEBUFFER
		Gdx.gl20.glBindFramebuffer(36160, GLFrameBuffer.defaultFramebufferHandle);
		Gdx.gl20.glViewport(0, 0, w, h);

		batch.a();
		batch.a(p.I, p.J, p.K, savedAlpha);
		batch.a(camera.f);
		batch.a(buffer, savedX - bufferWidth / 2, savedY - bufferHeight / 2);
		batch.g();

		p.L = savedAlpha;
		b(savedX);
		c(savedY);
	}

	private void createBuffer() {
		frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, bufferWidth, bufferHeight);
		buffer = new TextureRegion((Texture) frameBuffer.getColorBufferTexture());
		buffer.a(false, true);
	}

	/**
	 * The new FrameBuffer uses the current bufferWidth and bufferHeight, so changes to those
	 * fields take effect only after this call.
	 */
	public final void resetBuffer() {
		frameBuffer.c();
		createBuffer();
	}

	@Override
	public final void dispose() {
		if (frameBuffer != null) frameBuffer.c();
		super.dispose();
	}
}
