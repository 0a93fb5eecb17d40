package com.ralronix.engine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

/**
 * A sprite animation loads/splits images and allows easy rendering
 */

public class SpriteAnimation {
	
	protected Frame[] frames;
	protected int[] frameOrder;
	protected boolean looping;
	protected Frame currentFrame;
	protected float x, y;
	protected float rotation;
	protected Array<AnimationListener> listeners;
	private int lastFrame;
	public boolean paused = false;
	protected int frameRate = 30;
	protected float elapsed = 0;
	protected float scaleX = 1, scaleY = 1;
	public boolean visible = true;
	public int cellWidth, cellHeight;
	private int frameWidth, frameHeight;
	
	protected static final class Frame {
		
		public TextureRegion region;
		public int width, height;
		
		public Frame(TextureRegion frame) {
			this.region = frame;
			width = frame.q;
			height = frame.r;
		}
		
	}
	
	public interface AnimationListener {
		
		public void onFinished();
	}
	
	/**
	 * Constructor used for extends
	 */
	public SpriteAnimation() {
		
	}
	
	/**
	 * Splits the given sheet into frames of the given cell size.
	 */
	public SpriteAnimation(TextureRegion tex, int w, int h) {
		cellWidth = w;
		cellHeight = h;
		frameWidth = w;
		frameHeight = h;
		splitFrames(tex);
		reset();
	}
	
	/**
	 * Get the position on the X axis
	 */
	public final float getX() {
		return x;
	}
	
	/**
	 * Get the position on the Y axis
	 */
	public final float getY() {
		return y;
	}
	
	/**
	 * Change the sprites scale
	 */
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	
	/**
	 * Set the position of the animation
	 */
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Set the rotation
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	
	/**
	 * Used for splitting a region.
	 */
	private void splitFrames(TextureRegion sheet) {
		// Integer division drops any partial cell at the right or bottom edge. E.g. a 100x64 sheet
		// with 32x32 cells gives 3 per row and 2 rows, so 6 frames, numbered row by row.
		int perRow = sheet.q / cellWidth;
		int numFrames = perRow * (sheet.r / cellHeight);
		frames = new Frame[numFrames];
		for (int i = 0; i < numFrames; i++) {
			// frameWidth and frameHeight equal cellWidth and cellHeight, because the constructor
			// sets them together.
			int x = (i % perRow) * frameWidth;
			int y = (i / perRow) * frameHeight;
			Frame frame = new Frame(new TextureRegion(sheet, x, y, frameWidth, frameHeight));
			frames[i] = frame;
		}
	}
	
	/**
	 * Resets the currentframe, this can be used to reset the animation to the default texture/frame.
	 */
	private void reset() {
		frameOrder = null;
		currentFrame = frames[0];
		lastFrame = 0;
		if (listeners != null) {
			for (int i = 0; i < listeners.size; i++) {
				listeners.a(i);
			}
		}
	}
	
	/**
	 * Plays the animation, {@link #looping} Boolean to infinitely loop.
	 */
	public final void play(boolean looping) {
		// The default order plays every frame once: 0, 1, ..., frames.length - 1.
		int[] pattern = new int[frames.length + 0];
		for (int i = 0, j = 0; j <= frames.length - 1; i++, j++)
			pattern[i] = j;
		elapsed = 0;
		frameOrder = pattern;
		this.looping = looping;
	}
	
	/**
	 * Adds a listener that is notified when a non-looping animation finishes.
	 */
	public final void addListener(AnimationListener listener) {
		// The list is created only on the first listener, so every other use checks it for null.
		if (listeners == null) {
			listeners = new Array<AnimationListener>();
		}
		listeners.a(listener);
	}
	
	/**
	 * Set the frameRate in which the animation will be cycled per second.
	 */
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}
	
	/**
	 * alpha is the elapsed time added to the animation; it is ignored while paused. With no frame
	 * order, currentFrame is drawn as a still image.
	 */
	public void render(Batch batch, float alpha, float scale) {
		batch.a(1.0f, 1.0f, 1.0f, scale);
		if (frameOrder == null) {
			drawFrame(currentFrame, batch);
		} else {
			float delta = paused ? 0.0f : alpha;
			elapsed += delta; // Add seconds to the animation
			// E.g. frameRate 30 and 0.25 elapsed gives index 7.
			int frameIndex = (int) (frameRate * elapsed);
			// Reaching the last index in the order counts as the end.
			if (frameIndex >= frameOrder.length - 1) { // Reached the end of the frame order for the current animation
				if (looping) {
					if (frameRate > 0) {
						// The loop period is frameOrder.length / frameRate. E.g. 10 frames at 30
						// gives about 0.333. The frameRate > 0 check keeps this from dividing by
						// zero.
						elapsed = elapsed % (((float) frameOrder.length / frameRate)); // Wrap the elapsed time into a single loop
						frameIndex = (int) (frameRate * elapsed); // Recalculate the frame index to our current time index
					}
				} else {
					// Holds on the last frame and clears the order, so later renders draw it
					// still. Listeners are told once, because frameOrder is null from here on.
					currentFrame = frames[frameOrder[frameOrder.length - 1]];
					frameOrder = null;
					drawFrame(currentFrame, batch);
					if (listeners != null) {
						for (int i = 0; i < listeners.size; i++) {
							listeners.a(i).onFinished();
						}
					}
					return;
				}
			}
			if (frameIndex >= 0 && frameIndex < frameOrder.length) {
				int i = frameOrder[frameIndex];
				if (i >= 0 && i < frames.length) {
					currentFrame = frames[i];
					if (currentFrame != null) {
						drawFrame(currentFrame, batch);
					}
					if (listeners != null) {
						for (int x = 0; x < listeners.size; x++) {
							if (frameOrder[frameIndex] != lastFrame) {
								listeners.a(x);
							}
						}
					}
					lastFrame = frameOrder[frameIndex];
				}
			}
		}
	}
	
	private void drawFrame(Frame frame, Batch batch) {
		// The frame is centred on x,y. The origin uses integer halves of the cell, so a 33-wide
		// cell gives 16.
		float cx = x - frame.width / 2.0f;
		float cy = y - frame.height / 2.0f;
		float sx = cellWidth / 2;
		float sy = cellHeight / 2;
		// The region comes from currentFrame, which is always the frame every caller passes in.
		batch.a(currentFrame.region, cx, cy, sx, sy, frame.width, frame.height, scaleX, scaleY, rotation);
	}
	
	/**
	 * Clear all animationListeners
	 */
	public void clearListeners() {
		if (listeners != null) {
			listeners.d();
		}
	}
	
	/**
	 * Frees nothing: the frames are regions of a texture that its owner disposes.
	 */
	public void dispose() {
	}
	
}
