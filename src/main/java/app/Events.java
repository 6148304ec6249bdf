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

    // ---- menu and daily (issues 3, 9) ----

    // ---- campaign and online screens (issues 4, 5) ----

    // ---- armory (issue 6) ----

    // ---- world (issue 7) ----

    // ---- match overlays (issue 8) ----

    // ---- platform and pay (issues 10, 11) ----
}
