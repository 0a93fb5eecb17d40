/*
 * A scene2d actor that ignores touch input and passes its list of layer indices to an
 * OrthogonalTiledMapRenderer built on the given map and batch. The list starts with the
 * constructor's single index and grows through appendTileIndex. Drawing may shift the shared
 * camera briefly and then restores it.
 */
package com.ralronix.engine.graphics.tiled;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.BatchTiledMapRenderer;

public final class TileLayerActor extends Actor {
	protected OrthogonalTiledMapRenderer renderer;
	private BatchTiledMapRenderer cachedDrawer;
	private float scrollPhase;
	protected OrthographicCamera camera;
	protected boolean usesBuffer;
	protected int[] tileIndices;
	private TiledMap mapData;
	
	public void appendTileIndex(int index) {
		// Grows the list by one, keeping order and allowing duplicates, so {2} plus 5 gives {2,
		// 5}.
		int[] existing = tileIndices;
		int[] temp = new int[existing.length];
		for(int i = 0; i < existing.length; i++)
			temp[i] = existing[i];
		tileIndices = new int[temp.length + 1];
		int i;
		for(i = 0; i < temp.length; i++)
			tileIndices[i] = temp[i];
		tileIndices[i] = index;
	}
	
	public TileLayerActor(OrthographicCamera camera, TiledMap mapData, int layerIndex, Batch batch) {
		this(camera, mapData, layerIndex, batch, (byte)0);
	}
	
	private TileLayerActor(OrthographicCamera camera, TiledMap mapData, int layerIndex, Batch batch, byte m) {
		int[] tileIndices = new int[]{layerIndex};
		touchable = Touchable.disabled;
		this.camera = camera;
		this.tileIndices = tileIndices;
		this.mapData = mapData;
		scrollPhase = 1.0f;
		renderer = new OrthogonalTiledMapRenderer(mapData, batch);
		MapProperties map = mapData.properties;
		// The map must hold Integer values under these keys, or the cast or the unboxing throws.
		// The products, such as 40 tiles of 16 giving 640, are passed on.
		int width = (Integer)map.b("width");
		int height = (Integer)map.b("height");
		int wtile = (Integer)map.b("tilewidth");
		int htile = (Integer)map.b("tileheight");
		width *= wtile;
		height *= htile;
		d(width);
		e(height);
	}
	
	@Override
	public void a(Batch batch, float parentAlpha) {
		float first = 0, second = 0;
		boolean translate;
		// When either field is non-zero, the camera's values are saved and reduced by them for the
		// draw, then put back, so other users of the shared camera see them unchanged.
		if(g_3 != 0 || h_2 != 0) {
			translate = true;
			float x = camera.a.a, cw = camera.m, z = camera.j;
			// Skip drawing when the layer lies outside the camera's horizontal view
			if(x + cw * z / 2f < g_3 || x - cw * z / 2f > f())
				return;
		}
		else translate = false;
		Color color = p;
		batch.b();
		batch.a(color.I, color.J, color.K, color.L * parentAlpha);
		if(translate) {
			first = camera.a.a;
			second = camera.a.b;
			camera.a.a -= g_3;
			camera.a.b -= h_2;
			camera.a();
		}
		if(usesBuffer) {
			cachedDrawer.a(camera);
			cachedDrawer.a(tileIndices);
		}
		else {
			renderer.a(camera);
			renderer.a(tileIndices);
		}
		if(translate) {
			camera.a.a = first;
			camera.a.b = second;
			camera.a();
			batch.a(camera.f);
		}
		batch.a();
	}
}
