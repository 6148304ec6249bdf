package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Preferences access and the small records kept about the player's visits. */
public final class Events
{
    private static final String PROMPT = ".promptTime";

    private Events()
    {
    }

    public static Preferences getPreferences(String name)
    {
        return Gdx.app.getPreferences(name);
    }

    /** The rating prompt can be turned off for good. */
    public static boolean isPromptDisabled()
    {
        return getPreferences(PROMPT).getBoolean("disabled", false);
    }

    public static void disablePrompt()
    {
        Preferences prefs = getPreferences(PROMPT);
        prefs.putBoolean("disabled", true);
        prefs.flush();
    }

    public static void loadPromptTime()
    {
        Config.lastDailyPromptTime = getPreferences(PROMPT).getLong("time", 0L);
    }

    public static void savePromptTime()
    {
        Config.lastDailyPromptTime = System.currentTimeMillis();
        Preferences prefs = getPreferences(PROMPT);
        prefs.putLong("time", Config.lastDailyPromptTime);
        prefs.flush();
    }

    // ---- menu and daily ----
    /** The music, sound and vibration switches of the settings panel. */
    public static void loadSettings()
    {
        Preferences prefs = getPreferences(".settings");
        app.bridge.SoundPlayer.musicOn = prefs.getBoolean("music", true);
        app.bridge.SoundPlayer.soundOn = prefs.getBoolean("sound", true);
        Config.vibrateOn = prefs.getBoolean("vibrate", true);
    }

    public static void saveSettings()
    {
        Preferences prefs = getPreferences(".settings");
        prefs.putBoolean("music", app.bridge.SoundPlayer.musicOn);
        prefs.putBoolean("sound", app.bridge.SoundPlayer.soundOn);
        prefs.putBoolean("vibrate", Config.vibrateOn);
        prefs.flush();
    }

    /** True only for the first share ever, which earns the share reward. */
    public static boolean takeFirstShare()
    {
        Preferences prefs = getPreferences(".share");
        if (prefs.getBoolean("shared", false))
        {
            return false;
        }
        prefs.putBoolean("shared", true);
        prefs.flush();
        return true;
    }

    /** Counts the silent downloads started. */
    public static void onSilentDownload()
    {
        Preferences prefs = getPreferences(".silentDownload");
        prefs.putInteger("count", prefs.getInteger("count", 0) + 1);
        prefs.flush();
    }

    // ---- campaign and online screens ----
    private static final String CAMPAIGN = ".campaign";
    /** The online record: wins, losses, matches started and whether the welcome was shown. */
    public static final String ONLINE = ".online";

    /** The campaign record before loading: only level 1 open and no stars. */
    public static void reset()
    {
        Config.unlockedLevel = 1;
        Config.currentLevel = 1;
        java.util.Arrays.fill(Config.levelStars, 0);
    }

    /** The campaign record (open level, last level, stars) and the player's name. */
    public static void load()
    {
        Preferences prefs = getPreferences(CAMPAIGN);
        Config.unlockedLevel = prefs.getInteger("unlocked", Config.unlockedLevel);
        Config.currentLevel = prefs.getInteger("current", Config.currentLevel);
        String stars = prefs.getString("stars", "");
        for (int i = 0; i < Config.levelStars.length && i < stars.length(); i++)
        {
            Config.levelStars[i] = stars.charAt(i) - '0';
        }
        loadName();
    }

    /** Writes the campaign record after it changed (leaving the intro, a level won). */
    public static void saveCampaign()
    {
        Preferences prefs = getPreferences(CAMPAIGN);
        prefs.putInteger("unlocked", Config.unlockedLevel);
        prefs.putInteger("current", Config.currentLevel);
        StringBuilder stars = new StringBuilder();
        for (int grade : Config.levelStars)
        {
            stars.append(grade);
        }
        prefs.putString("stars", stars.toString());
        prefs.flush();
    }

    /** The online record as saved: wins, losses, matches started, the welcome, the name. */
    public static void loadOnline()
    {
        Preferences prefs = getPreferences(ONLINE);
        Config.winCount = prefs.getInteger("win", -Counter.UNSET);
        Config.loseCount = prefs.getInteger("lose", -Counter.UNSET);
        Config.playCount = prefs.getInteger("plays", 0);
        AppConfig.showWelcome = prefs.getBoolean("welcome", true);
        loadName();
    }

    /** The player's name is the service's user name, once it has one. */
    private static void loadName()
    {
        String name = app.bridge.AssetLoader.gameUnitListener.getUserName();
        if (name != null && name.length() > 0)
        {
            Config.playerName = name;
        }
    }

    /** Saves the online wins and losses. */
    public static void syncScore()
    {
        Preferences prefs = getPreferences(ONLINE);
        prefs.putInteger("win", Config.winCount);
        prefs.putInteger("lose", Config.loseCount);
        prefs.flush();
    }

    public static void recordWelcomeShown()
    {
        Preferences prefs = getPreferences(ONLINE);
        prefs.putBoolean("welcome", false);
        prefs.flush();
    }

    /** Saves the count of online matches started. */
    public static void savePlayCount()
    {
        Preferences prefs = getPreferences(ONLINE);
        prefs.putInteger("plays", Config.playCount);
        prefs.flush();
    }
}
