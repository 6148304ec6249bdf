/*
 * Builds a headless match for the world tests. screen installs proxy Gdx services that return
 * zero-like defaults, keeps preferences in a map, records toasts and posted runnables, and
 * registers the templates once. It then gives Config fresh groups and pools and allocates a
 * GameScreen without its constructor, filling in by hand the fields the matches read. After that,
 * tests use role, frames and field. All of this is static and shared, so each screen call clears
 * toasts and posted and replaces the Config groups.
 */
package app.world;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.actors.types.BulletView;
import app.actors.types.CasingEffect;
import app.actors.types.ExplodeEffect;
import app.actors.types.HaloEffect;
import app.actors.types.SimpleEffect;
import app.actors.types.SmokeEffect;
import app.actors.types.TailEffect;
import app.bridge.AssetLoader;
import app.bridge.AssetRegistry;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;
import app.data.Unlocks;
import app.world.actor.BadgeView;
import app.world.actor.CardView;
import app.world.actor.Effect;
import app.world.actor.GunItem;
import app.world.actor.Projectile;
import app.world.actor.Role;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.misc.Unsafe;

/**
 * A match without native libraries: the templates MenuScreen would build (on empty atlases), the
 * stage-1 map file from the assets, and a GameScreen allocated without its GL-bound constructor,
 * given the groups and layers setFinished gives it. Toasts are recorded, preferences kept in memory.
 */
final class World {
    /**
     * Toast texts recorded by the AssetRegistry proxy; cleared by each screen call.
     */
    static final List<String> toasts = new ArrayList<String>();
    /**
     * Runnables passed to Gdx.app.postRunnable; nothing here runs them, tests run them by hand.
     */
    static final List<Runnable> posted = new ArrayList<Runnable>();
    /**
     * Empty atlas shared by every template; templates checks for it to see whether registration
     * already happened.
     */
    static final TextureAtlas ATLAS = new TextureAtlas();
    /**
     * Used to allocate GameScreen, SpriteBatch and Texture without running their constructors.
     */
    static Unsafe unsafe;

    static GameScreen screen(int mode) throws Exception {
        // theUnsafe is the JDK's private singleton field, read through reflection.
        Field u = Unsafe.class.getDeclaredField("theUnsafe");
        u.setAccessible(true);
        unsafe = (Unsafe) u.get(null);
        toasts.clear();
        posted.clear();
        // A new map per screen, so preferences saved in one match are gone in the next.
        final Map<String, Object> prefs = new HashMap<String, Object>();
        // getPreferences returns the map-backed proxy and postRunnable records the runnable; every
        // other call returns none's default.
        Gdx.app = proxy(Application.class, (p, m, a) -> m.getName().equals("getPreferences") ? prefs(prefs)
                : m.getName().equals("postRunnable") ? posted.add((Runnable) a[0]) : none(m.getReturnType()));
        Gdx.input = proxy(Input.class, (p, m, a) -> none(m.getReturnType()));
        Gdx.graphics = proxy(Graphics.class, (p, m, a) -> none(m.getReturnType()));
        Gdx.files = new LwjglFiles();
        // Records each showToast text and reports the network as connected; every other call
        // returns a default.
        AssetLoader.appInfo = proxy(AssetRegistry.class, (p, m, a) -> {
            if (m.getName().equals("showToast")) {
                toasts.add((String) a[0]);
            }
            return m.getName().equals("isNetworkConnected") ? Boolean.TRUE : none(m.getReturnType());
        });
        templates();
        Config.gameMode = mode;
        Config.heroType = 0;
        Config.giftHit = false;
        Config.gunGodActive = false;
        // Each name is a public static Group field of Config, replaced with an empty Group so no
        // actor is left over from an earlier match.
        for (String g : new String[] {"bgLayer", "midLayer", "frontLayer", "mapLayer", "itemGroup", "enemyGroup",
            "playerGroup", "neutralGroup", "gunItemGroup", "enemyBulletGroup", "playerBulletGroup", "pickupGroup",
            "effectGroup", "overlayLayer", "textGroup", "particleGroup", "giftGroup"}) {
            Config.class.getField(g).set(null, new Group());
        }
        Config.bgLayer.addActor(new Actor());
        Config.midLayer.addActor(new Actor());
        Config.frontLayer.addActor(new Actor());
        Config.projectilePool = new Projectile[128];
        Config.effectPool = new Effect[16];
        // Skips GameScreen's constructor; every field below that the match needs is set by hand.
        GameScreen gs = (GameScreen) unsafe.allocateInstance(GameScreen.class);
        // The state bytes are these names' positions, so stateResult is 3 and stateFinish is 7;
        // tests compare gs.state against these fields.
        String[] states = {"stateStart", "stateAction", "stateRound", "stateResult", "statePause",
            "stateStall", "stateTimeout", "stateFinish", "stateShop", "stateGunMode"};
        for (int i = 0; i < states.length; i++) {
            field(gs, states[i]).set(gs, (byte) i);
        }
        // 800x480 viewport; the SpriteBatch is allocated without its constructor so no GL context
        // is needed.
        gs.stage = new Stage(800, 480, false, (SpriteBatch) unsafe.allocateInstance(SpriteBatch.class));
        // What setFinished sets up for stage 1: its map at the screen centre, a 1600x1000 picture.
        gs.stageMap = new FireEffect(ATLAS, Config.assetPath + "stage1/", "layer3");
        gs.stageMap.place(400, 240);
        // Horizontal limits and map size used by camera clamping; MatchTest expects a camera x of
        // 930 with roles near x 985.
        gs.mapMinX = -200;
        gs.mapMaxX = 1000;
        field(gs, "mapWidth").set(gs, 1600);
        field(gs, "mapHeight").set(gs, 1000);
        return gs;
    }

    /** A role of the named card (null card for "role-target") set up at a design-px spawn point. */
    static Role role(GameScreen gs, String name, boolean playerSide, boolean controlled, int x, int y, int item,
            int pistol, int rifle) {
        // The Role is built from the card config found by name; setup gets team 0 for the player
        // side and 1 otherwise.
        Role r = new Role(ATLAS, Config.roleDir, name, Config.findRoleConfig(name));
        r.setup(gs, true, playerSide, playerSide ? 0 : 1, controlled, name, x, y, item, pistol, rifle);
        (playerSide ? Config.playerGroup : Config.enemyGroup).addActor(r);
        return r;
    }

    static void frames(GameScreen gs, int n) {
        for (int i = 0; i < n; i++) {
            // Each onShow call advances the match by one frame.
            gs.onShow();
        }
    }

    static Field field(Object o, String name) throws Exception {
        // Looks in the object's class and then in each superclass, so private inherited fields are
        // found; after Object fails it rethrows that NoSuchFieldException.
        Class<?> c = o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
    }

    /** MenuScreen's templates (two guns, the nine items with their weights, two roles, the effects). */
    private static void templates() throws Exception {
        // Skipped when the first gun already uses ATLAS, meaning an earlier call registered the
        // templates into Config's static lists.
        if (!Config.guns.isEmpty() && Config.guns.get(0).atlas == ATLAS) {
            return;
        }
        // Otherwise the templates and chance lists left by other code are cleared before
        // registering again.
        Unlocks.reset();
        Config.guns.clear();
        Config.gunChances.clear();
        Config.itemChances.clear();
        // FIVE SEVEN is type 0, free and bought with gold; RPG-7 is type 2, priced in diamonds
        // only. The int before the array is 0 for the pistol and 100 for the RPG, which gives the
        // RPG every gun roll.
        new GunItem(ATLAS, Config.gunDir, "gun-fiveSeven", "FIVE SEVEN", 7, 20.0f, 0.5f, 1.0f, 0, 0, 0, 8, 22, 0, 40,
                32, 0, new int[][] {{20, 1}, {32, 2}}, true);
        new GunItem(ATLAS, Config.gunDir, "gun-rpg", "RPG-7", 6, 22.0f, 4.0f, 0.65f, 2, 99000, 0, 40, 22, 5, 50, 35,
                100, null, false);
        GearUnlocks.atlas = ATLAS;
        String[] names = {"weaponBox", "bomb", "shield", "speed", "stealth", "life", "jetpack", "assist", "triple"};
        // The weights sum to 100, the roll size TileTest checks.
        int[] weights = {0, 23, 20, 17, 18, 8, 4, 10, 0};
        for (int i = 0; i < names.length; i++) {
            // Each badge's index i is its template type, the index Config.items and the chance
            // ranges use.
            new BadgeView(ATLAS, Config.itemDir, names[i], i, weights[i], 0, new String[] {"", "", names[i], names[i]}, 0, true);
        }
        RoleUnlocks.atlas = ATLAS;
        new CardView(ATLAS, Config.roleDir, "role-ct1", 0, 0, 0, true, "ct", 0);
        new CardView(ATLAS, Config.roleDir, "role-t1", 1, 0, 0, true, "t", 0);
        new BulletView(ATLAS, Config.bulletDir, "bullet1");
        for (String e : new String[] {"blood", "disappear", "spark"}) {
            new SimpleEffect(ATLAS, Config.effectDir, e);
        }
        new SmokeEffect(ATLAS, Config.effectDir, "smoke");
        new TailEffect(ATLAS, Config.effectDir, "smoke", "tail");
        new HaloEffect(ATLAS, Config.effectDir, "halo");
        new CasingEffect(ATLAS, Config.effectDir, "casing");
        new ExplodeEffect(ATLAS, Config.itemDir, "explode");
        // Texture without GL: its data proxy answers 64 to every int-returning method, so the
        // region built from it is 64 by 64.
        Texture texture = (Texture) unsafe.allocateInstance(Texture.class);
        field(texture, "data").set(texture, proxy(TextureData.class, (p, m, a) -> m.getReturnType() == int.class ? 64 : none(m.getReturnType())));
        TextureRegion region = new TextureRegion(texture);
        GameAssets assets = GameAssets.getInstance();
        // Every public TextureRegion field of GameAssets points at that one region.
        for (Field f : GameAssets.class.getFields()) {
            if (f.getType() == TextureRegion.class) {
                f.set(assets, region);
            }
        }
        // Region names that matches look up in ATLAS: the moving gift, the bullet and the nine
        // item names.
        for (String name : new String[] {"movinggift", "bullet1", "weaponBox", "bomb", "shield", "speed", "stealth", "life",
            "jetpack", "assist", "triple"}) {
            ATLAS.addRegion(name, region);
        }
        assets.keyboardAtlas = new TextureAtlas();
        for (String name : new String[] {"rocker", "rockerKnob", "btnFire", "btnGrenade", "btnJump", "btnPause"}) {
            assets.keyboardAtlas.addRegion(name, region);
        }
        // The font is read from the assets folder through the LWJGL file access installed above.
        assets.font = new BitmapFont(new FileHandle("assets/data/font/chinese.fnt"), region, false);
        // Entry 6 is what the quit toast appends to an opponent's name.
        assets.networkMessages = new String[] {"", "", "", "", "", "connecting", " has quit the game"};
        // Online opponents take their names from this pool of two.
        assets.playerNames = assets.playerNamesAlt = new String[] {"Ann", "Bo"};
        assets.levelRewardText = assets.roundWinRewardText = "x";
        assets.timeLabels = new String[] {"Time:", "Best time:"};
    }

    private static Preferences prefs(Map<String, Object> map) {
        // put methods store key and value; get methods return the stored value, else the default
        // argument when one is passed, else none's default; every other call returns a default.
        return proxy(Preferences.class, (p, m, a) -> {
            String n = m.getName();
            if (n.startsWith("put")) {
                map.put((String) a[0], a[1]);
            } else if (n.startsWith("get") && a != null) {
                return map.containsKey(a[0]) ? map.get(a[0]) : a.length > 1 ? a[1] : none(m.getReturnType());
            }
            return none(m.getReturnType());
        });
    }

    static Object none(Class<?> type) {
        // Defaults are false or zero of the matching type for boolean, int, float, long and double
        // returns, and null for everything else.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : type == float.class ? (Object) 0f
                : type == long.class ? (Object) 0L : type == double.class ? (Object) 0d : null;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler h) {
        // A JDK dynamic proxy for the single interface, with every call handed to h.
        return (T) Proxy.newProxyInstance(World.class.getClassLoader(), new Class<?>[] {type}, h);
    }
}
