// Stand-in for libGDX's Audio (renamed build): only the Sound factory the game calls.
package com.badlogic.gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;


public class Audio {

	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}
}
