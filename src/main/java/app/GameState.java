package app;

import com.badlogic.gdx.Preferences;

import app.data.Achievements;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;

/** The player's saved state: balances, stocks, unlocks and loadout. */
public final class GameState
{
    private static final String FILE = ".gameState";

    /** A saved whole number. */
    public static final class Value
    {
        private final String key;
        private final int initial;
        private int value;

        public Value(String key, int initial)
        {
            this.key = key;
            this.initial = initial;
            this.value = initial;
        }

        public int get()
        {
            return value;
        }

        public void set(int value)
        {
            this.value = value;
        }

        void load(Preferences prefs)
        {
            value = prefs.getInteger(key, initial);
        }

        void save(Preferences prefs)
        {
            prefs.putInteger(key, value);
        }
    }

    public static final Value gold = new Value("gold", 2000);
    public static final Value diamonds = new Value("diamonds", 0);
    /** Special items the player can drop in a match. */
    public static final Value itemStock = new Value("itemStock", 0);
    /** Gun-god uses left. */
    public static final Value gunGodStock = new Value("gunGodStock", 0);
    public static boolean giftClaimed;

    private GameState()
    {
    }

    private static Preferences prefs()
    {
        return Events.getPreferences(FILE);
    }

    public static void updateGold(int value)
    {
        gold.set(value);
        store(gold);
    }

    public static void updateDiamonds(int value)
    {
        diamonds.set(value);
        store(diamonds);
    }

    public static void setItemStock(int value)
    {
        itemStock.set(value);
        store(itemStock);
    }

    public static void setGunGodStock(int value)
    {
        gunGodStock.set(value);
        store(gunGodStock);
    }

    private static void store(Value v)
    {
        Preferences p = prefs();
        v.save(p);
        p.flush();
    }

    /** Balances, stocks and flags. */
    public static void loadExtras()
    {
        Preferences p = prefs();
        gold.load(p);
        diamonds.load(p);
        itemStock.load(p);
        gunGodStock.load(p);
        giftClaimed = p.getBoolean("giftClaimed", false);
    }

    public static void saveExtras()
    {
        Preferences p = prefs();
        gold.save(p);
        diamonds.save(p);
        itemStock.save(p);
        gunGodStock.save(p);
        p.putBoolean("giftClaimed", giftClaimed);
        p.flush();
    }

    public static void loadItems()
    {
        load(GearUnlocks.unlocked, "items");
    }

    public static void saveGear()
    {
        save(GearUnlocks.unlocked, "items");
    }

    public static void loadGuns()
    {
        load(Achievements.unlocked, "rifles");
        load(Achievements.bonusUnlocked, "pistols");
    }

    public static void saveAchievements()
    {
        save(Achievements.unlocked, "rifles");
        save(Achievements.bonusUnlocked, "pistols");
    }

    public static void loadRoles()
    {
        load(RoleUnlocks.unlocked, "roles");
    }

    public static void saveRoles()
    {
        save(RoleUnlocks.unlocked, "roles");
    }

    /** The equipped role, guns and item. */
    public static void loadConfig()
    {
        Preferences p = prefs();
        Config.playerRoleID = p.getInteger("role", Config.playerRoleID);
        Config.playerPistolID = p.getInteger("pistol", Config.playerPistolID);
        Config.playerRifleID = p.getInteger("rifle", Config.playerRifleID);
        Config.playerItemID = p.getInteger("item", Config.playerItemID);
    }

    public static void saveConfig()
    {
        Preferences p = prefs();
        p.putInteger("role", Config.playerRoleID);
        p.putInteger("pistol", Config.playerPistolID);
        p.putInteger("rifle", Config.playerRifleID);
        p.putInteger("item", Config.playerItemID);
        p.flush();
    }

    /** Everything. */
    public static void load()
    {
        loadItems();
        loadGuns();
        loadRoles();
        loadConfig();
        loadExtras();
    }

    public static void saveAll()
    {
        saveGear();
        saveAchievements();
        saveRoles();
        saveConfig();
        saveExtras();
    }

    public static void flush()
    {
        prefs().flush();
    }

    /** A flag string such as "0110"; a missing key leaves the table as it is. */
    private static void load(boolean[] table, String key)
    {
        if (table == null)
        {
            return;
        }
        String flags = prefs().getString(key, "");
        for (int i = 0; i < table.length && i < flags.length(); i++)
        {
            table[i] = flags.charAt(i) == '1';
        }
    }

    private static void save(boolean[] table, String key)
    {
        if (table == null)
        {
            return;
        }
        StringBuilder flags = new StringBuilder();
        for (boolean b : table)
        {
            flags.append(b ? '1' : '0');
        }
        Preferences p = prefs();
        p.putString(key, flags.toString());
        p.flush();
    }

    // ---- match overlays ----
    /** 1 once the first-clear reward of campaign level i + 1 is paid. */
    public static int[] rankRewardClaimed = new int[16];
    /** Post-match gifts taken today; read back as 0 on another day. */
    public static int dailyGiftCount;
    /** Target practice: the best time in ms of level i + 1, 0 while there is none. */
    public static int[] bestTimes = new int[16];

    /** Reads the match counts; called as a match builds its controls. */
    public static void loadMatchState()
    {
        Preferences p = prefs();
        for (int i = 0; i < rankRewardClaimed.length; i++)
        {
            rankRewardClaimed[i] = p.getInteger("rankReward" + i, 0);
            bestTimes[i] = p.getInteger("bestTime" + i, 0);
        }
        boolean sameDay = p.getString("giftDay", "").equals(today());
        dailyGiftCount = sameDay ? p.getInteger("giftCount", 0) : 0;
    }

    /** Saves balances, stocks and the match counts. */
    public static void save()
    {
        saveExtras();
        Preferences p = prefs();
        for (int i = 0; i < rankRewardClaimed.length; i++)
        {
            p.putInteger("rankReward" + i, rankRewardClaimed[i]);
            p.putInteger("bestTime" + i, bestTimes[i]);
        }
        p.putString("giftDay", today());
        p.putInteger("giftCount", dailyGiftCount);
        p.flush();
    }

    private static String today()
    {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    // ---- platform and pay ----
    /** Special items one paid refill adds (pay indices 13 to 15). */
    public static final int ITEM_REFILL = 10;

    /** The one-time diamond bonus (pay index 9): the pay tables' gift list, all of it. */
    public static void grantDiamondBonus()
    {
        int bonus = 0;
        for (int d : main.pay.CMGC.giftDiamond)
        {
            bonus += d;
        }
        updateDiamonds(diamonds.get() + bonus);
    }

    /** The one-time gift pack (pay index 10) is the menu's gift: it is claimed and saved. */
    public static void prepareBonus()
    {
        giftClaimed = true;
        Preferences p = prefs();
        p.putBoolean("giftClaimed", true);
        p.flush();
    }

    /** A paid refill of the special items. */
    public static void grantItems()
    {
        setItemStock(itemStock.get() + ITEM_REFILL);
    }

    /** The gear pack (pay index 16): every item of the item table. */
    public static void grantGearPackage()
    {
        unlockEvery(GearUnlocks.unlocked);
        saveGear();
    }

    /** Every gun, item and role (an activation key). */
    public static void unlockAll()
    {
        unlockEvery(Achievements.unlocked);
        unlockEvery(Achievements.bonusUnlocked);
        unlockEvery(GearUnlocks.unlocked);
        unlockEvery(RoleUnlocks.unlocked);
        saveGear();
        saveAchievements();
        saveRoles();
    }

    private static void unlockEvery(boolean[] table)
    {
        if (table != null)
        {
            java.util.Arrays.fill(table, true);
        }
    }
}
