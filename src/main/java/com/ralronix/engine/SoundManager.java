/*
 * Plays music tracks and sound effects that the given AssetManager has already loaded, using paths
 * made of a directory, "/" and the name, and trying the name with its extension swapped for .mp3
 * when the exact asset is missing. Each started track gets a pooled SoundEntry in sounds. The
 * entry leaves that list and goes back to soundPool through the completion listener or unload.
 * setPaused stops or restarts every listed track and also sets the flag that gates sound effects,
 * while playMusic(track) and stop only record fade state on the entry.
 */
package com.ralronix.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public final class SoundManager {
	
	public static final class FadeEntry implements Pool.Poolable {
		
		public String name;
		public float delay;
		public float volume;
		
		private FadeEntry() {
		}
		
		/**
		 * Volume is left as it was, so a reused entry keeps its last volume until it is set again.
		 */
		@Override public final void a() {
			name = null;
			delay = 0;
		}
	}
	
	public static final class SoundEntry implements Pool.Poolable {
		
		public String name;
		public Music music;
		public boolean active;
		/**
		 * delay holds the fade time given to init.
		 */
		public float delay, fadeSpeed, volume = 1;
		public boolean fading = false;
		public float fadeTarget = 1;
		
		/** Init the SoundEntry attributes with parameters */
		public final void init(String name, float volume, Music music, float fadeInTime) {
			this.name = name;
			this.active = true;
			this.volume = volume;
			this.music = music;
			this.delay = fadeInTime;
		}
		
		/**
		 * fadeSpeed is not touched here or by a(), so a reused entry keeps its last speed.
		 */
		public final void resetFade() {
			fading = false;
			fadeTarget = 1;
		}
		
		/** Mark the SoundEntry as inactive */
		@Override public final void a() {
			name = null;
			active = false;
			volume = 1;
			music = null;
			delay = 0;
		}
	}
	
	public boolean paused;
	public Array<SoundEntry> sounds;
	public Array<FadeEntry> pendingSounds;
	public Pool<FadeEntry> fadePool;
	Pool<SoundEntry> soundPool;
	private float volume = 1;
	private boolean muted;
	private Music.OnCompletionListener completionListener = new Music.OnCompletionListener() {
		
		// Matches by object identity with the finished Music. When no entry matches, nothing
		// happens.
		@Override public void onCompletion(Music music) { // Music finished playing
			SoundEntry entry = null;
			for (SoundEntry e : sounds) {
				if (e.music == music) {
					entry = e;
					break;
				}
			}
			if (entry != null) {
				sounds.c(entry, true);
				soundPool.a(entry);
			}
		}
	};
	public Array<SoundEntry> finishedTracks = new Array<SoundEntry>();
	public Array<FadeEntry> firedSounds = new Array<FadeEntry>();
	private String soundDir, musicDir;
	private AssetManager assets;
	
	public SoundManager(AssetManager assets, String soundDir, String musicDir) {
		sounds = new Array<SoundEntry>();
		pendingSounds = new Array<FadeEntry>();
		fadePool = new Pool<FadeEntry>() {
			
			@Override protected FadeEntry a() {
				return new FadeEntry();
			}
			
		};
		soundPool = new Pool<SoundEntry>() {
			
			@Override protected SoundEntry a() {
				return new SoundEntry();
			}
			
		};
		this.soundDir = soundDir;
		this.musicDir = musicDir;
		this.assets = assets;
		ActorFactory.fillPool(3, fadePool);
		ActorFactory.fillPool(3, soundPool);
	}
	
	/** Sets the sounds and music to either mute or active */
	public final void setPaused(boolean mute) {
		// Acts only when the flag changes, but muted always takes the latest value. muted is what
		// gates play(sfx, volume).
		if (mute != paused) {
			// Each track is looked up again under musicDir and entry.name, so entry.name must be
			// the asset's file name as stored by playMusic, which is the .mp3 name when the
			// fallback was used.
			paused = mute;
			for (SoundEntry entry : sounds) {
				if (paused) {
					assets.get(musicDir + "/" + entry.name, Music.class).b();
				} else {
					Music music = assets.get(musicDir + "/" + entry.name, Music.class);
					music.a(entry.active);
					applyVolume(music, entry.volume);
					music.a();
				}
			}
		}
		muted = mute;
	}
	
	/**
	 * Applies a defined volume to the passed music object
	 */
	public final void applyVolume(Music music, float transform) {
		// The result is the manager volume, only ever 1 here, times the per-track value; for
		// example 1 × 0.4 gives 0.4.
		music.a(volume * transform);
	}
	
	/**
	 * Plays a track and marks it as fading in towards full volume.
	 */
	public final Music playMusic(String track) {
		// Starting at volume 0 with fade 0 takes the fade == 0 path for a new track, but leaves it
		// silent. The entry is then marked as fading towards 1. With no loaded asset, both music
		// and entry are null.
		Music music = playMusic(track, 0, 0);
		SoundEntry entry = findEntry(track);
		if (entry != null) {
			entry.fading = true;
			entry.fadeTarget = 1;
			entry.fadeSpeed = 1;
			applyVolume(entry.music, entry.volume);
		}
		return music;
	}
	
	public final void stop(String track) {
		SoundEntry entry = findEntry(track);
		if (entry != null) {
			entry.fading = true;
			entry.fadeTarget = 0;
			// The speed makes the fade reach 0 in 0.5 time units: volume 0.8 gives -1.6 per unit,
			// and 0.8 / 1.6 = 0.5.
			entry.fadeSpeed = -entry.volume / 0.5f;
		}
	}
	
	private SoundEntry findEntry(String track) {
		SoundEntry entry = null;
		for (SoundEntry e : sounds) {
			if (e.name.equals(track)) {
				entry = e;
				break;
			} else {
				// A name without a dot gives null here, and equals(null) is false, so only the
				// exact match can hit.
				String mp3Name = toMp3Name(track);
				if (e.name.equals(mp3Name)) {
					entry = e;
					break;
				}
			}
		}
		return entry;
	}
	
	/**
	 * Starts a track from the music directory, falling back to its .mp3 variant; an already playing track is returned as is.
	 */
	public final Music playMusic(String track, float volume, float fade) {
		Music music = null;
		for (SoundEntry entry : sounds) {
			if (entry.name.equals(track)) {
				// A listed track is returned as is; its volume and position are unchanged and only
				// its fade state is cleared.
				entry.resetFade();
				music = assets.get(musicDir + "/" + track, Music.class);
				return music;
			} else {
				String mp3Name = toMp3Name(track);
				if (entry.name.equals(mp3Name)) {
					entry.resetFade();
					music = assets.get(musicDir + "/" + mp3Name, Music.class);
					return music;
				}
			}
		}
		if (assets.isLoaded(musicDir + "/" + track, Music.class)) {
			music = assets.get(musicDir + "/" + track, Music.class);
			SoundEntry entry = soundPool.b();
			entry.init(track, volume, music, fade);
			sounds.a(entry);
			// When paused, the entry is still added, so a later setPaused(false) restarts the
			// track.
			if (!paused) {
				music.a(true);
				applyVolume(music, volume);
				music.a(completionListener);
				// With a nonzero fade, music.a() is skipped and the fade time stays in
				// entry.delay.
				if (fade == 0) {
					music.a();
				}
			}
		} else {
			String mp3Name = toMp3Name(track);
			// The fallback entry is stored under the .mp3 name. If neither asset is loaded,
			// nothing is added and null is returned.
			if (mp3Name != null && assets.isLoaded(musicDir + "/" + mp3Name, Music.class)) {
				music = assets.get(musicDir + "/" + mp3Name, Music.class);
				SoundEntry entry = soundPool.b();
				entry.init(mp3Name, volume, music, fade);
				sounds.a(entry);
				if (!paused) {
					music.a(true);
					applyVolume(music, volume);
					music.a(completionListener);
					if (fade == 0) {
						music.a();
					}
				}
			}
		}
		return music;
	}
	
	/** Stops a track and drops its entry, so that the next playMusic starts it again. */
	public final void pause(String track) {
		unload(track);
	}
	
	/**
	 * Unload the passed asset/track
	 */
	public final void unload(String track) {
		Music music = null;
		if (assets.isLoaded(musicDir + "/" + track, Music.class)) {
			music = assets.get(musicDir + "/" + track, Music.class);
		} else {
			// track is reassigned so that the entry search below uses the name the entry was
			// stored under.
			track = toMp3Name(track);
			if (assets.isLoaded(musicDir + "/" + track, Music.class)) {
				music = assets.get(musicDir + "/" + track, Music.class);
			}
		}
		if (music != null) {
			music.b();
			music.a(null);
			SoundEntry entry = null;
			for (SoundEntry e : sounds) {
				if (e.name.equals(track)) {
					entry = e;
					break;
				}
			}
			if (entry != null) {
				sounds.c(entry, true);
				soundPool.a(entry);
			}
		}
	}
	
	/** Plays a sfx, transform is its volume */
	public final void play(String sfx, float transform) {
		// Sound effects are gated by muted, not paused; muted takes the last setPaused argument
		// even when paused was unchanged.
		if (!muted) {
			if (assets.isLoaded(soundDir + "/" + sfx, Sound.class)) {
				assets.get(soundDir + "/" + sfx, Sound.class).play(transform);
			} else {
				String mp3Name = toMp3Name(sfx);
				if (mp3Name != null && assets.isLoaded(soundDir + "/" + mp3Name, Sound.class)) {
					assets.get(soundDir + "/" + mp3Name, Sound.class).play(transform);
				} else {
					Gdx.app.log("Media", sfx + " not loaded");
				}
			}
		}
	}
	
	/**
	 * Takes a name with an extension and converts it to an mp3 name
	 */
	private static String toMp3Name(String name) {
		// Cuts at the first dot, so "theme.v2.ogg" becomes "theme.mp3"; a name with no dot gives
		// null.
		int extension = name.indexOf(".");
		if (extension != -1) {
			return name.substring(0, extension) + ".mp3";
		} else {
			return null;
		}
	}
	
}
