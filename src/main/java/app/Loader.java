package app;

import app.bridge.SoundPlayer;
import app.world.actor.GunItem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/** Loads the sounds the game plays by name and the menu music, and starts the music. */
public final class Loader {
	/** The file names looked up in Config.sounds besides each gun's own (its region name + ".mp3"). */
	static final String[] SOUNDS = {"getGun.mp3", "timer.mp3", "change.mp3"};
	static final String MENU_MUSIC = "data/music/menu.mp3";

	private Loader() {
	}

	/**
	 * Loads once (again after release), after the gun templates exist, and applies the saved sound
	 * settings; then plays the menu music.
	 */
	public static void init() {
		if (Config.menuMusic == null) {
			Events.loadSettings();
			for (String name : SOUNDS) {
				load(name);
			}
			for (GunItem gun : Config.guns) {
				load(gun.regionName + ".mp3");
			}
			Config.menuMusic = Gdx.audio.newMusic(Gdx.files.internal(MENU_MUSIC));
		}
		SoundPlayer.setMusic(Config.menuMusic);
		SoundPlayer.playMusic();
	}

	private static void load(String name) {
		Config.sounds.put(name, Gdx.audio.newSound(Gdx.files.internal(Config.soundDir + name)));
	}

	public static void release() {
		for (Sound sound : Config.sounds.values()) {
			sound.dispose();
		}
		Config.sounds.clear();
		if (Config.menuMusic != null) {
			Config.menuMusic.stop();
			Config.menuMusic.dispose();
			Config.menuMusic = null;
		}
	}
}
