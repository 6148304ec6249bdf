/*
 * Static audio state. Sounds are loaded from a settable directory and remembered, so stopAll can
 * silence every one of them. A single current Music, chosen by setMusic, is what playMusic,
 * stopMusic and setMusicVolume act on. setMusic(String) caches one Music per file, so switching
 * back to a track reuses it. The soundOn and musicOn flags are read only when playback starts.
 */
package app.bridge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

import app.GameAssets;

/** Loads and plays the game's sounds and music, honouring the sound and music settings. */
public final class SoundPlayer
{
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static float musicVolume = 0.8f;
    /**
     * Prepended to each file name exactly as it is, so it must end with its separator and be set
     * before loadSound.
     */
    private static String soundDir = "";
    /**
     * Every sound loadSound has created, kept for stopAll; entries are never removed.
     */
    private static final List<Sound> loaded = new ArrayList<Sound>();
    private static Music music;
    /**
     * Keyed by the asset path, so each music file is opened only once.
     */
    private static final java.util.Map<String, Music> tracks = new java.util.HashMap<String, Music>();

    private SoundPlayer()
    {
    }

    public static void setSoundDir(String dir)
    {
        soundDir = dir;
    }

    public static Sound loadSound(String fileName)
    {
        Sound sound = Gdx.audio.newSound(Gdx.files.internal(soundDir + fileName));
        loaded.add(sound);
        return sound;
    }

    public static void play(Sound sound)
    {
        // Turning soundOn off later does not stop sounds already playing; only stopAll does.
        if (soundOn && sound != null)
        {
            sound.play();
        }
    }

    public static void playClick()
    {
        play(GameAssets.getInstance().clickSound);
    }

    /** Stops every sound that is playing. */
    public static void stopAll()
    {
        for (Sound sound : loaded)
        {
            sound.stop();
        }
    }

    /** Makes the given music current; the old one stops. */
    public static void setMusic(Music next)
    {
        // The old music is stopped only when it differs, so setting the same music again does not
        // interrupt it.
        if (music != null && music != next)
        {
            music.stop();
        }
        music = next;
    }

    /** Makes the music of that file (under the assets, loaded once) current. */
    public static void setMusic(String file)
    {
        Music m = tracks.get(file);
        if (m == null)
        {
            m = Gdx.audio.newMusic(Gdx.files.internal(file));
            tracks.put(file, m);
        }
        setMusic(m);
    }

    public static void playMusic()
    {
        // The volume is reapplied from musicVolume on each start, so a change made while no music
        // was set still takes effect here.
        if (music != null && musicOn)
        {
            music.setLooping(true);
            music.setVolume(musicVolume);
            music.play();
        }
    }

    public static void stopMusic()
    {
        if (music != null)
        {
            music.stop();
        }
    }

    public static void setMusicVolume(float volume)
    {
        musicVolume = volume;
        // musicVolume is stored even with no current music, so the next playMusic uses it.
        if (music != null)
        {
            music.setVolume(volume);
        }
    }
}
