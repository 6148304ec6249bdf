/*
 * Stands in for the libGDX runtime in Robolectric tests. install must run first. It points
 * Gdx.app, Gdx.graphics, Gdx.input and AssetLoader.appInfo at one kind of dynamic proxy and fills
 * GameAssets with placeholder regions. region and stage then build textures and batches through
 * allocate, which skips their constructors. The said list and the Android SharedPreferences behind
 * getPreferences are the state the tests share with this code.
 */
package app;

import app.bridge.AssetLoader;
import app.bridge.AssetRegistry;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Minimal libGDX wiring for Robolectric tests without native libraries: preferences through the
 * Android backend over Robolectric's SharedPreferences, a recording platform, 64x64 regions on a
 * texture that never reaches GL, and a stage whose batch is never used.
 */
public final class TestGdx {
	/** Every toast and message the platform was asked to show, as "showToast:text". */
	public static final List<String> said = new ArrayList<String>();

	public static void install() throws Exception {
		// Set before any libGDX class is used, so no native library load is attempted.
		GdxNativesLoader.disableNativesLoading = true;
		// said is static, so it is emptied to hold only this test's messages.
		said.clear();
		Gdx.app = proxy(Application.class);
		Gdx.graphics = proxy(Graphics.class);
		Gdx.input = proxy(Input.class);
		AssetLoader.appInfo = proxy(AssetRegistry.class);
		GameAssets assets = GameAssets.getInstance();
		// Each public TextureRegion field gets a region of its own, since region() is called once
		// per field.
		for (Field f : GameAssets.class.getFields()) {
			if (f.getType() == TextureRegion.class) {
				f.set(assets, region());
			}
		}
		// Filled separately, because the loop above only sets fields of type TextureRegion and
		// skips arrays and atlases.
		assets.cardCoinIcons = new TextureRegion[] {region(), region(), region(), region(), region(), region()};
		assets.numberFontAtlas = new TextureAtlas();
		assets.numberFontAtlas.addRegion("num06", region());
	}

	/** Stores one value in a preferences file, as the game's own code would. */
	public static void save(String file, String key, Object value) {
		Preferences prefs = Events.getPreferences(file);
		// put(Map) stores the value with the setter that matches its runtime type; flush then
		// writes it through to SharedPreferences.
		prefs.put(Collections.singletonMap(key, value));
		prefs.flush();
	}

	public static TextureRegion region() throws Exception {
		// Texture's constructor is skipped, so no GL handle exists. The data field is then filled
		// so that size queries have an answer.
		Texture texture = (Texture) allocate(Texture.class);
		Field data = Texture.class.getDeclaredField("data");
		data.setAccessible(true);
		data.set(texture, proxy(TextureData.class));
		return new TextureRegion(texture);
	}

	public static Stage stage() throws Exception {
		return new Stage(800, 480, false, (SpriteBatch) allocate(SpriteBatch.class));
	}

	/**
	 * Looks up sun.misc.Unsafe by reflection. allocateInstance returns an object whose
	 * constructors never ran, with every field at zero or null.
	 */
	private static Object allocate(Class<?> type) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			String name = m.getName();
			if (name.equals("getPreferences")) {
				// Each preferences name maps to a SharedPreferences file of the Robolectric
				// application, opened in mode 0, so values last for the whole test.
				return new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences((String) a[0], 0));
			} else if (name.equals("getType")) {
				return Application.ApplicationType.Android;
			} else if (name.startsWith("show")) {
				said.add(name + ":" + a[0]);
			} else if (name.equals("getPayInfo")) {
				return new int[0][];
			} else if (name.equals("getPresents")) {
				return new int[0];
			} else if (name.equals("pay") && Config.instance != null) {
				Config.instance.onPurchaseFailed();
			}
			Class<?> r = m.getReturnType();
			Object answer = null;
			if (r == boolean.class) {
				answer = Boolean.FALSE;
			} else if (r == int.class) {
				// The answer 64 gives TextureData, and so each region, a size of 64 by 64. Any int
				// asked of Graphics or Input also reads 64.
				answer = 64;
			} else if (r == float.class) {
				answer = 0f;
			} else if (r == long.class) {
				answer = 0L;
			} else if (r == double.class) {
				answer = 0d;
			}
			return answer;
		});
	}
}
