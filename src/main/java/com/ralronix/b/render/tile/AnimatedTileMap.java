/*
 * Loads an XML map file into animation data, plays its first entity with a Player and draws each
 * object of the current key as an atlas sprite. The constructor chains parsing, DataReader,
 * Player, TileTextureLoader and RotatedTileRenderer. render advances the player by a step scaled
 * to deltaTime, which setFrameRate can throttle. It then hands its position and batch to the
 * renderer before drawing. playing starts false, so until setAnimation runs the player's step
 * stays 0.
 */
package com.ralronix.b.render.tile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.ralronix.engine.animation.core.Data;
import com.ralronix.engine.animation.core.DataReader;
import com.ralronix.engine.animation.core.Entity;
import com.ralronix.engine.animation.core.Loader;
import com.ralronix.engine.animation.core.Player;
import com.ralronix.engine.animation.core.Timeline;
import com.ralronix.engine.SpriteAnimation;

import java.io.IOException;
import java.util.Iterator;

public final class AnimatedTileMap extends SpriteAnimation {

	private TextureAtlas atlas;
	private String layerName;
	private String mapPath;
	private XmlReader.Element mapDocument;
	private DataReader tmxReader;
	private Data mapData;
	protected Player player;
	private Loader<Sprite> tileLoader;
	private RotatedTileRenderer tileDrawer;
	private boolean playing, finished;
	public float speed = 1f;
	private float frameTime;
	private com.ralronix.engine.animation.core.Animation currentAnimation;
	private static int defaultDelay = 0;
	public float elapsed2 = 0.0f;
	
	private AnimatedTileMap (String filename, TextureAtlas atlas, byte marker) {
		this.atlas = atlas;
		layerName = null;
		mapPath = filename;
		XmlReader xml = new XmlReader();
		// If reading fails, construction fails, so no map is left without its player.
		try {
			mapDocument = xml.parse(Gdx.files.internal(filename));
			tmxReader = new DataReader(mapDocument.toString());
			mapData = tmxReader.getData();
			player = new Player(mapData.entities[0]);
			tileLoader = new TileTextureLoader(mapData, atlas);
			tileLoader.load("");
			tileDrawer = new RotatedTileRenderer(tileLoader);
			// finished holds the looping flag, so only a non-looping animation stops here, with
			// its time pinned to its length so the last pose stays.
			player.listeners.add(new Player.Listener() {
				@Override
				public void animationFinished() {
					if(!finished) {
						playing = false;
						player.setTime(player.animation.length);
					}
				}
			});
		} catch(IOException ex) {throw new RuntimeException("Cannot read " + filename, ex);}
		if(defaultDelay != 0) {
			setFrameRate(defaultDelay);
		}
	}

	public AnimatedTileMap (String filename, TextureAtlas atlas) {
		this(filename, atlas, (byte) 0);
	}

	@Override
	public void setFrameRate(int fps) {
		// For example, 30 fps gives about 0.0333 s between throttled updates; frameTime 0, the
		// start value, means render updates on every call.
		frameTime = 1.0f / fps;
	}
	
	public void setAnimation(String name) {
		// Only a repeat request for the same animation after it has stopped rewinds it to time 0.
		if(currentAnimation != null && currentAnimation.name.equals(name) && !playing) {
			player.setTime(0);
		}
		playing = true;
		player.setAnimation(name);
		currentAnimation = player.animation;
		finished = player.animation.looping;
	}

	@Override
	public void setScale(float x, float y) {
		super.setScale(x, y);
		player.root.scale.set(x, y);
	}
	
	@Override
	public void setRotation(float angle) {
		// render applies the angle lazily through applyAngle once this flag is set.
		player.angleChanged = true;
		player.angle = angle;
	}

	@Override
	public void render(Batch batch, float deltaTime, float opacity) {
		// The step is 16 per 0.0167 s times speed, so speed 2 at deltaTime 0.0167 gives 32; the
		// step is capped one below the animation's length.
		int speed = 16; // 60 fps
		if(playing) {
			player.speed = (int) (this.speed * speed * (deltaTime / 0.0167f));
			if(player.speed >= player.animation.length)
				player.speed = player.animation.length - 1;
		}
		else player.speed = 0;
		// At most one throttled update runs per render, and the overshoot carries over: frameTime
		// 0.05 with elapsed2 at −0.01 leaves about 0.04.
		if(frameTime > 0) {
			elapsed2 -= deltaTime;
			if(elapsed2 <= 0) {
				player.update();
				elapsed2 += frameTime;
			}
		}
		else player.update();
		player.refresh();
		if(!visible) return;
		batch.a(1.0f, 1.0f, 1.0f, opacity);
		Player player = this.player;
		if(player.angleChanged) player.applyAngle();
		RotatedTileRenderer tileDrawer = this.tileDrawer;
		float offsetX = getX(), offsetY = getY();
		tileDrawer.offsetX = offsetX;
		tileDrawer.offsetY = offsetY;
		// A Batch that is not a SpriteBatch fails this cast.
		tileDrawer.region = (SpriteBatch) batch;
		Entity.CharacterMap[] layer = player.characterMaps;
		com.ralronix.engine.animation.core.MainTrack.Key.Ref currentState = player.currentKey.refs[0];
		player.objectIterator.id = currentState.id;
		Iterator iterator = player.objectIterator;
		while(iterator.hasNext()) {
			Timeline.Key.ObjectState entry = (Timeline.Key.ObjectState) iterator.next();
			// File −1 means there is no sprite to draw. Otherwise each non-null character map
			// rewrites the reference in array order, so later maps see the results of earlier
			// ones.
			if(entry.ref.file == -1) continue;
			if(layer != null) {
				for(Entity.CharacterMap shader : layer) {
					if(shader != null) {
						entry.ref.set(shader.get(entry.ref));
					}
				}
			}
			tileDrawer.draw(entry);
		}
	}

	@Override
	public void clearListeners() {
		super.clearListeners();
	}
}
