package app;

/** Build and feature switches. */
public final class AppConfig
{
    private AppConfig()
    {
    }

    /** "en" selects the English texts; set from the platform's language at start. */
    public static String language = "en";
    public static boolean randomNamesEnabled = true;
    public static int requiredCampaignLevel = 4;
    public static boolean fullMenu = true;
    public static boolean showMoreButton = true;
    public static boolean showTutorial = true;
    public static boolean silentDownload = true;
    public static boolean playIntroEffect = true;
    /** While set, the campaign screen walks the player through the tutorial hints. */
    public static boolean introPending = false;
    public static boolean showWelcome = true;
    public static boolean showPickupText = true;
    public static boolean demoMode = false;
}
