/*
 * Fills a screen-sized group with one image loaded from an internal file and turns any click on
 * the group into an AdErrorEvent carrying 1, handed to the group's a method; setListener passes
 * its listener to a as well.
 */
package com.elletor.crazybike.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.storage.AdEventListener;

/** Shows an internal image file centred over the screen; a tap anywhere sends code 1. */
public final class PictureDialog extends Group {

	public PictureDialog(String file, float width, float height) {
		super();
		r_3 = false;
		c(width, height);

		Actor overlay = new Actor();
		overlay.c(i_2, j_2);
		b(overlay);

		// Gdx.files.internal resolves the path, so file names an asset bundled with the app.
		Image picture = new Image(new Texture(Gdx.files.internal(file)));
		b(picture);
		picture.a((i_2 - picture.i_2) / 2, (j_2 - picture.j_2) / 2);

		a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				PictureDialog.this.a(new AdErrorEvent(1));
			}
		});
	}

	public void setListener(AdEventListener listener) {
		a(listener);
	}
}
