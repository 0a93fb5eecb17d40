package com.ralronix.engine.graphics.tiled;

import com.badlogic.gdx.d.b.b.c;
import com.badlogic.gdx.d.g;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.j;

public final class TileLayerActor extends b_2 {
	protected c renderer;
	private com.badlogic.gdx.d.b.b.b cachedDrawer;
	private float scrollPhase;
	protected j camera;
	protected boolean usesBuffer;
	protected int[] tileIndices;
	private com.badlogic.gdx.d.b.b_2 mapData;
	
	/**
	 * Appends to the end and keeps duplicates. For example, [2] plus 5 gives [2, 5].
	 */
	public void appendTileIndex(int index) {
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
	
	public TileLayerActor(j camera, com.badlogic.gdx.d.b.b_2 mapData, int layerIndex, com.badlogic.gdx.graphics.g2d.a batch) {
		this(camera, mapData, layerIndex, batch, (byte)0);
	}
	
	private TileLayerActor(j camera, com.badlogic.gdx.d.b.b_2 mapData, int layerIndex, com.badlogic.gdx.graphics.g2d.a batch, byte m) {
		int[] tileIndices = new int[]{layerIndex};
		d_3 = i.b;
		this.camera = camera;
		this.tileIndices = tileIndices;
		this.mapData = mapData;
		scrollPhase = 1.0f;
		renderer = new c(mapData, batch);
		g map = mapData.b;
		// The unboxing casts throw if a property is missing. Tile counts become map size: 40 tiles
		// at tilewidth 32 give 1280.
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
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		float first = 0, second = 0;
		boolean translate;
		// Culling and the camera shift happen only when g_3 or h_2 is non-zero. Otherwise the
		// camera is used unchanged.
		if(g_3 != 0 || h_2 != 0) {
			translate = true;
			float x = camera.a.a, cw = camera.m, z = camera.j;
			// Skip drawing when the layer lies outside the camera's horizontal view
			if(x + cw * z / 2f < g_3 || x - cw * z / 2f > f())
				return;
		}
		else translate = false;
		com.badlogic.gdx.graphics.b color = p;
		batch.b();
		batch.a(color.I, color.J, color.K, color.L * parentAlpha);
		if(translate) {
			// The camera position is saved before shifting, because the tile draw reads the
			// shifted camera. It is restored afterwards for later actors.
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
