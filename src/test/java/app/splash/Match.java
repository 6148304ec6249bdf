/*
 * Builds a playable GameScreen for tests without GL or native code. screen(mode) must run first.
 * It fetches Unsafe, which assets() needs, and clears the shared key and preference state. It then
 * proxies Gdx.app, Gdx.input and Gdx.graphics, resets Config's match fields and fills in the
 * screen's fields by hand. Tests press keys through keys, find touchable actors with button and
 * drive them with tap or touch. They read saved values, or the current input processor, from the
 * static fields.
 */
package app.splash;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.bridge.AssetLoader;
import app.splash.menu.StateController;
import app.world.actor.Role;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.fm.cs.en.desktop.DesktopPlatform;

import sun.misc.Unsafe;

/**
 * A match without native libraries: in-memory preferences, scripted keys, placeholder regions, and
 * a GameScreen allocated without its GL-bound constructor, given what setFinished gives it.
 */
final class Match {
    /**
     * Key codes that the Input proxy reports as pressed; tests add and clear them between handle
     * calls.
     */
    static final Set<Integer> keys = new HashSet<Integer>();
    /**
     * Preferences by file name, then by key. prefs hands out proxies over these maps, so values
     * saved during a match stay readable until the next screen call.
     */
    static final Map<String, Map<String, Object>> saved = new HashMap<String, Map<String, Object>>();
    /**
     * The last processor passed to setInputProcessor, which is also what getInputProcessor
     * answers.
     */
    static InputProcessor input;
    static Unsafe unsafe;

    static GameScreen screen(int mode) throws Exception {
        Field u = Unsafe.class.getDeclaredField("theUnsafe");
        u.setAccessible(true);
        unsafe = (Unsafe) u.get(null);
        // Both are static, so they are cleared to keep one test's keys and saves out of the next.
        keys.clear();
        saved.clear();
        Gdx.app = proxy(Application.class, (p, m, a) -> m.getName().equals("getPreferences") ? prefs((String) a[0])
                : m.getName().equals("getType") ? Application.ApplicationType.Android : none(m.getReturnType()));
        Gdx.input = proxy(Input.class, (p, m, a) -> {
            if (m.getName().equals("setInputProcessor")) {
                input = (InputProcessor) a[0];
            }
            return m.getName().equals("getInputProcessor") ? input
                    : m.getName().equals("isKeyPressed") ? keys.contains(a[0]) : none(m.getReturnType());
        });
        Gdx.graphics = proxy(Graphics.class, (p, m, a) -> none(m.getReturnType()));
        // Platform calls such as pay go to the desktop implementation unless a test replaces
        // appInfo.
        AssetLoader.appInfo = new DesktopPlatform();
        assets();
        Config.gameMode = mode;
        // Config keeps the match flags, groups and effect pool in static fields, so they are reset
        // here; otherwise a previous match would leave them behind.
        Config.instance = null;
        Config.giftHit = false;
        Config.gunGodActive = false;
        Config.playerGroup = new Group();
        Config.enemyGroup = new Group();
        Config.effectGroup = new Group();
        Config.pickupGroup = new Group();
        Config.effectPool = new app.world.actor.Effect[16];
        // Built and then dropped; only the effects of its constructor on shared state remain.
        new app.actors.types.HaloEffect(new TextureAtlas(), "", "halo");
        GameScreen.pendingAction = -1;
        // The constructor is skipped, so every field starts at zero or null, and each field a test
        // needs is set below.
        GameScreen gs = (GameScreen) unsafe.allocateInstance(GameScreen.class);
        String[] states = {"stateStart", "stateAction", "stateRound", "stateResult", "statePause",
            "stateStall", "stateTimeout", "stateFinish", "stateShop", "stateGunMode"};
        // The state bytes get the values 0 through 9 in the order listed, so stateStart is 0 and
        // stateGunMode is 9. Left at zero, they would all compare equal.
        for (int i = 0; i < states.length; i++) {
            field(gs, states[i]).set(gs, (byte) i);
        }
        gs.stage = new Stage(800, 480, false, (SpriteBatch) unsafe.allocateInstance(SpriteBatch.class));
        gs.mainRole = new Role(new TextureAtlas(), "", "role-ct1", null);
        gs.mainRole.setup(gs, true, true, 0, true, "me", 100, 100, -1, -1, -1);
        // The role starts with three lives; tests lower this to reach the revive and result paths.
        gs.mainRole.lives.set(3);
        Config.playerGroup.addActor(gs.mainRole);
        gs.stateMenu = new StateController(gs);
        gs.overlay = new ControlPad(gs);
        return gs;
    }

    static Field field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones. setAccessible opens private ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** One 64 px region on a texture never uploaded stands for every region. */
    private static void assets() throws Exception {
        Texture texture = (Texture) unsafe.allocateInstance(Texture.class);
        // Every int query on the texture data answers 64, so the region is 64 by 64.
        field(texture, "data").set(texture, proxy(TextureData.class, (p, m, a) -> m.getReturnType() == int.class ? 64 : none(m.getReturnType())));
        TextureRegion region = new TextureRegion(texture);
        GameAssets assets = GameAssets.getInstance();
        // Every public TextureRegion field shares this one region.
        for (Field f : GameAssets.class.getFields()) {
            if (f.getType() == TextureRegion.class) {
                f.set(assets, region);
            }
        }
        assets.keyboardAtlas = new TextureAtlas();
        for (String name : new String[] {"rocker", "rockerKnob", "btnFire", "btnGrenade", "btnJump", "btnPause"}) {
            assets.keyboardAtlas.addRegion(name, region);
        }
        // The font file is read from disk relative to the working directory, and its glyphs are
        // mapped onto the placeholder region.
        assets.font = new BitmapFont(new FileHandle("assets/data/font/chinese.fnt"), region, false);
        assets.networkMessages = new String[] {"", "offline", "timed out"};
        assets.levelRewardText = assets.roundWinRewardText = "x";
        assets.timeLabels = new String[] {"Time:", "Best time:"};
    }

    static void tap(Actor a) {
        touch(a, true);
        touch(a, false);
    }

    static void touch(Actor a, boolean down) {
        // The actor's centre in stage coordinates, so a click listener finds the touch-up still
        // over the actor.
        Vector2 at = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        InputEvent e = new InputEvent();
        e.setType(down ? InputEvent.Type.touchDown : InputEvent.Type.touchUp);
        e.setStage(a.getStage());
        e.setStageX(at.x);
        e.setStageY(at.y);
        // Fired at the actor directly, so no hit test on the stage picks the target.
        a.fire(e);
    }

    /** The i-th actor that takes touches, in the order they were added. */
    static Actor button(Stage stage, int i) {
        List<Actor> found = new ArrayList<Actor>();
        // Walks the top-level actors in stage order and each group depth first, parent before
        // children. An index past the last actor found throws.
        for (Actor a : stage.getActors()) {
            collect(a, found);
        }
        return found.get(i);
    }

    private static void collect(Actor a, List<Actor> found) {
        if (a.getListeners().size > 0) {
            found.add(a);
        }
        if (a instanceof Group) {
            for (Actor child : ((Group) a).getChildren()) {
                collect(child, found);
            }
        }
    }

    private static Preferences prefs(String name) {
        // The map is created once per name, so every proxy for that name shares it.
        saved.putIfAbsent(name, new HashMap<String, Object>());
        Map<String, Object> map = saved.get(name);
        return proxy(Preferences.class, (p, m, a) -> {
            String n = m.getName();
            if (n.startsWith("put")) {
                // A put call stores its second argument under its first as the key, whatever the
                // value's type.
                map.put((String) a[0], a[1]);
            } else if (n.startsWith("get") && a != null) {
                // A get returns the stored value if there is one, else the caller's default, else
                // the type default. Calls with no arguments, and flush, fall through to the return
                // below.
                return map.containsKey(a[0]) ? map.get(a[0]) : a.length > 1 ? a[1] : none(m.getReturnType());
            }
            return none(m.getReturnType());
        });
    }

    static Object none(Class<?> type) {
        // Zero values for the primitive returns the game reads; an int reads 0 here.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : type == float.class ? (Object) 0f
                : type == long.class ? (Object) 0L : null;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler h) {
        // Each proxy class is defined in Match's own class loader.
        return (T) Proxy.newProxyInstance(Match.class.getClassLoader(), new Class<?>[] {type}, h);
    }
}
