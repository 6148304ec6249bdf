package app.data;

import app.Config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import app.bridge.AssetLoader;

/**
 * The level or round being played: loaded from data/levels.json by load(level) for a campaign
 * level and by resetRound() for an online round. GameScreen reads the match fields; the campaign
 * and online screens read the texts and rewards.
 */
public final class Progress
{
    public static final String FILE = "data/levels.json";

    /** 1-based: the campaign level, or for an online round its map (the badge index). */
    public static int currentLevel = 1;
    /** [0] title, [1] description. */
    public static String[] levelTexts = { "", "" };
    /** Gold for the first clear. */
    public static int firstReward;
    /** Gold per star grade: one, two and three stars pay 1, 2 and 4 times this. */
    public static int baseReward;

    public static int stageId = 1;
    /** A music file name under the assets, e.g. data/music/battle.mp3. */
    public static String music;
    /** The Renderer's weather effect, -1 for none. */
    public static int effectType = -1;
    public static boolean specialMode;
    public static boolean itemDropEnabled;
    /** Drop tiles are drawn between the value of entry 0 and the last index of this array. */
    public static int[] dropTiles;
    public static boolean bonusEnabled;
    /** Item types a bonus drop picks from; null for the weighted table. */
    public static int[] bonusTypes;
    /** Gun ids a weapon box gives; null for the weighted table. */
    public static int[] gunPool;
    /** One row per opponent: spawnX, spawnY, itemId, pistolId, rifleId (Role.setup's last five). */
    public static int[][] botStats;
    /** Target practice: [0] holds the dummies' {x, y} in design pixels; x -1 skips an entry. */
    public static int[][][] targetPositions;
    public static boolean primaryButtonDisabled;
    public static boolean secondaryButtonDisabled;

    /** Online: the gold a lost round costs. */
    public static int roundLossGold;
    /** Online: the gold a won round pays by star grade, lowest first. */
    public static int[] roundWinGold;
    private static int[] ally;

    private static JsonValue data;

    private Progress()
    {
    }

    /** The ally row of the online round (same layout as a botStats row). */
    public static int[] allyStats()
    {
        return ally;
    }

    /** Loads campaign level 1..16. */
    public static void load(int level)
    {
        JsonValue entry = data().get("levels").get(level - 1);
        currentLevel = level;
        firstReward = entry.getInt("first");
        baseReward = entry.getInt("base");
        apply(entry);
    }

    /** Picks the map of a new online round at random and loads it with the round's stakes. */
    public static void resetRound()
    {
        loadRound(AssetLoader.randomInt(1, data().get("online").get("maps").size));
    }

    /** Loads online map 1..n; a number past either end wraps round to the other. */
    public static void loadRound(int map)
    {
        JsonValue online = data().get("online");
        JsonValue maps = online.get("maps");
        int index = ((map - 1) % maps.size + maps.size) % maps.size;
        JsonValue entry = maps.get(index);
        currentLevel = index + 1;
        roundLossGold = online.getInt("lose");
        roundWinGold = ints(online.get("win"));
        ally = ints(entry.get("ally"));
        Config.teamSize = entry.getInt("team", 1);
        apply(entry);
    }

    private static void apply(JsonValue entry)
    {
        levelTexts = new String[] { entry.getString("title"), entry.getString("text") };
        stageId = entry.getInt("stage");
        music = entry.getString("music");
        effectType = entry.getInt("effect", -1);
        specialMode = entry.getBoolean("special", false);
        itemDropEnabled = entry.getBoolean("drop", false);
        dropTiles = ints(entry.get("dropTiles"));
        bonusEnabled = entry.getBoolean("bonus", false);
        bonusTypes = ints(entry.get("bonusTypes"));
        gunPool = ints(entry.get("gunPool"));
        JsonValue bots = entry.get("bots");
        botStats = new int[bots.size][];
        for (int i = 0; i < bots.size; i++)
        {
            botStats[i] = ints(bots.get(i));
        }
        JsonValue targets = entry.get("targets");
        int count = targets == null ? 0 : targets.size;
        targetPositions = new int[1][count][];
        for (int i = 0; i < count; i++)
        {
            targetPositions[0][i] = ints(targets.get(i));
        }
        primaryButtonDisabled = entry.getBoolean("noPrimary", false);
        secondaryButtonDisabled = entry.getBoolean("noSecondary", false);
    }

    private static int[] ints(JsonValue array)
    {
        if (array == null || array.isNull())
        {
            return null;
        }
        int[] values = new int[array.size];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = array.getInt(i);
        }
        return values;
    }

    private static JsonValue data()
    {
        if (data == null)
        {
            data = new JsonReader().parse(Gdx.files.internal(FILE));
        }
        return data;
    }
}
