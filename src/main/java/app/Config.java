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
    public static int armoryTab = 1;
    public static String defaultEnemyName = "AI0";
    public static boolean startupNoticePending = true;
    public static long lastDailyPromptTime;

    // ---- menu and daily ----
    /** The menu's music, loaded by Loader.init. */
    public static com.badlogic.gdx.audio.Music menuMusic;
    /** The vibration switch of the settings panel. */
    public static boolean vibrateOn = true;

    // ---- campaign and online screens ----
    /** The highest campaign level open (1-based) and the one last chosen. */
    public static int unlockedLevel = 1;
    public static int currentLevel = 1;
    public static int levelCount = 16;
    /** Each level's best grade, 0 to 3 stars, by level - 1. */
    public static int[] levelStars = new int[levelCount];
    public static boolean showIntro;
    /** Set when a win opens the next level; the campaign screen then names it once. */
    public static boolean showUnlockMessage;
    public static boolean showGiftNotice;
    /** The chosen role card's type and level, recorded when a match starts. */
    public static int heroType;
    public static int heroLevel;
    /** The top list as the service answers it: rows of {name, wins, losses, rate, rank}. */
    public static String[][] resultRows;
    /** The player's own row in the same form; rank "0" means not ranked. */
    public static String[] lastResult;
    /** The player's online wins and losses; -Counter.UNSET while not known. */
    public static int winCount = -Counter.UNSET;
    public static int loseCount = -Counter.UNSET;
    /** The user id the top list is asked for. */
    public static String resultKey = "";
    /** Online matches started. */
    public static int playCount;

    // ---- armory ----
    /** The role the armory trial picked at random for the enemy: its image and type ids. */
    public static int enemyImageId;
    public static int enemyTypeId;

    // ---- world ----
    /** The match's layers and actor groups, built by GameScreen in draw order. */
    public static com.badlogic.gdx.scenes.scene2d.Group bgLayer, midLayer, frontLayer, mapLayer, itemGroup,
            enemyGroup, playerGroup, neutralGroup, gunItemGroup, enemyBulletGroup, playerBulletGroup, pickupGroup,
            effectGroup, overlayLayer, textGroup, particleGroup, giftGroup;
    public static app.world.actor.Projectile[] projectilePool;
    public static app.world.actor.Spark[] sparkPool;
    public static app.world.actor.Armor[] armorPool;
    public static app.world.actor.Medkit[] medkitPool;
    public static app.world.actor.Effect[] effectPool;
    /** Mode 3's variant; drops run there only with 0. */
    public static int subMode;
    /** 1 alone, 2 with an ally (online). */
    public static int teamSize = 1;
    public static String playerName = "Player";
    /** The stage folders: assetPath + "stage" + id + "/". */
    public static String assetPath = "data/stage/";
    public static boolean gunGodActive;
    /** A player bullet hit the moving gift in this match. */
    public static boolean giftHit;
    public static app.render.BatchRenderer batchRenderer = new app.render.BatchRenderer();
    /** Every gun in construction order: the index is the gun id of gunChances and Role.equipGun. */
    public static Vector<GunItem> guns = new Vector<GunItem>();
    /** Inclusive {lo, hi} ranges of a 1-100 roll, one per gun id / per item, built from the drop weights. */
    public static Vector<int[]> gunChances = new Vector<int[]>();
    public static Vector<int[]> itemChances = new Vector<int[]>();

    /** Appends the range of the next weight: it follows the last one, and a zero weight is empty. */
    public static void addChance(Vector<int[]> chances, int weight)
    {
        int last = chances.isEmpty() ? 0 : chances.lastElement()[1];
        chances.add(new int[] { last + 1, last + weight });
    }

    /** The region name of the equipped role. */
    public static String playerRoleName()
    {
        return roles.get(playerRoleID).regionName;
    }

    /** The role template of that region name, or null (as for "role-target"). */
    public static CardView findRoleConfig(String name)
    {
        for (CardView card : roles)
        {
            if (card.regionName.equals(name))
            {
                return card;
            }
        }
        return null;
    }
}
