package app;

import app.bridge.AssetRegistry;

import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Vector;

import app.world.actor.BadgeView;
import app.world.actor.CardView;
import app.world.actor.GunItem;

/** Process-wide settings, loadout and shared state. */
public final class Config
{
    private Config()
    {
    }

    // ---- screen and asset folders ----
    /** The stage's virtual size; Layout maps the 800x480 design onto it. */
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    public static String atlasDir = "data/ui/";
    public static String soundDir = "data/sound/";
    public static String gunDir = "data/gun/";
    public static String itemDir = "data/item/";
    public static String roleDir = "data/role/";
    public static String bulletDir = "data/bullet/";
    public static String effectDir = "data/effect/";
    public static String uiDir = "data/sceneui/";
    public static String fontDir = "data/font/";
    /** Sounds by file name, filled by Loader.init. */
    public static HashMap<String, Sound> sounds = new HashMap<String, Sound>();

    // ---- platform ----
    public static AssetRegistry assetRegistry;
    public static String gameId = "";
    /** The listener of the purchase in progress; set by whoever starts it. */
    public static PurchaseListener instance;
    public static String downloadUrl = "";

    // ---- templates, filled by their constructors in MenuScreen ----
    public static Vector<CardView> roles = new Vector<CardView>();
    public static Vector<GunItem> rifles = new Vector<GunItem>();
    public static Vector<GunItem> pistols = new Vector<GunItem>();
    public static Vector<BadgeView> items = new Vector<BadgeView>();
    public static boolean needsAssetInit = true;

    // ---- loadout (indexes into the lists above; -1 is none) ----
    public static int playerRoleID = 0;
    public static int playerPistolID = 0;
    public static int playerRifleID = -1;
    public static int playerItemID = -1;

    // ---- screens ----
    /** 0 campaign, 1 target practice, 3 network, 4 online, 5 armory trial. */
    public static int gameMode;
    /** The ArmoryPanel tab to open, 1 to 4. */
    public static int shopData = 1;
    public static String defaultEnemyName = "AI0";
    public static boolean startupNoticePending = true;
    public static long lastDailyPromptTime;

    // ---- menu and daily (issues 3, 9) ----

    // ---- campaign and online screens (issues 4, 5) ----

    // ---- armory (issue 6) ----

    // ---- world (issue 7) ----

    // ---- match overlays (issue 8) ----

    // ---- platform and pay (issues 10, 11) ----
}
