/*
 * A ScaleButton that stacks a sound-on image and a sound-off image. On each click it flips the
 * stored mute flag and the SoundManager's paused state together. It needs MainGame.settings and
 * the atlas, so it can only be built after the splash has finished.
 */
package com.elletor.crazybike;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralronix.storage.SecurePrefs;
import com.ralronix.widget.ScaleButton;

public final class SoundToggle extends ScaleButton {
	private Image soundOnButton;
	private Image soundOffButton;
	private Group table= new Group();
	
	public SoundToggle() {
		table.r_3 = false;
		
		soundOnButton= MainGame.createImage("out/sound_on_btn");
		soundOffButton= MainGame.createImage("out/sound_off_btn");

		table.b(soundOnButton);
		table.b(soundOffButton);
		table.c(soundOnButton.i_2, soundOnButton.j_2);
		
		// Every call passes the muted state as the argument; here it is the stored one.
		setSoundOn(MainGame.settings.isMuted());
		
		attach(table);
	
		a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				if(MainGame.settings.isMuted()) {
					setSoundOn(false);
					MainGame.sound.setPaused(false);
				} else {
					setSoundOn(true);
					MainGame.sound.setPaused(true);
				}

				// The flag written is the opposite of the value read before the images changed. In
				// cached mode it reaches only booleanCache and is persisted by GamePrefs.save().
				boolean muted = !MainGame.settings.isMuted();
				SecurePrefs prefs = MainGame.settings.prefs;
				if(!prefs.direct) {
					prefs.booleanCache.put("muted", muted);
				} else {
					prefs.preferences.a("muted", muted);
					prefs.preferences.a();
				}
			}
		});
	}


	private void setSoundOn(boolean soundOn) {
		if(soundOn) {
			soundOnButton.e= false;
			soundOffButton.e= true;
		} else {
			soundOnButton.e= true;
			soundOffButton.e= false;
		}
	}
}
