package com.elletor.crazybike.ui;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.m;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.storage.AdEventListener;

/** Shows an internal image file centred over the screen; a tap anywhere sends code 1. */
public final class PictureDialog extends com.badlogic.gdx.f.a.e {

	public PictureDialog(String file, float width, float height) {
		super();
		r_3 = false;
		c(width, height);

		b_2 overlay = new b_2();
		overlay.c(i_2, j_2);
		b(overlay);

		d picture = new d(new m(f_2.e.b(file)));
		b(picture);
		picture.a((i_2 - picture.i_2) / 2, (j_2 - picture.j_2) / 2);

		a(new c() {
			@Override
			public void a(f event, float x) {
				PictureDialog.this.a(new AdErrorEvent(1));
			}
		});
	}

	public void setListener(AdEventListener listener) {
		a(listener);
	}
}
