/*
 * Drives ArmoryPanel's buy flow on a Robolectric stage with TestGdx stubs. setUp registers three
 * gun templates, sets the unlock arrays, 10000 gold and 0 diamonds, then builds a BaseScreen whose
 * onResume counts previews and whose onFocusChanged records focus. Each test opens a panel and
 * fires its listeners directly with null events. It confirms the topmost dialog through accept,
 * then checks gold, diamonds, the equipped rifle and the achievement flags, some of them after a
 * reload from saved data. The static state in Unlocks, Achievements and GameState is shared by
 * both tests, so setUp rewrites it before each one.
 */
package app.ui.armory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.BaseScreen;
import app.Config;
import app.GameAssets;
import app.GameState;
import app.TestGdx;
import app.bridge.Router;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;
import app.data.Unlocks;
import app.world.actor.CardView;
import app.world.actor.GunItem;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying and equipping in the armory, with billing that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ArmoryPanelTest {
	/**
	 * Built fresh in setUp; its stage is where the panel and its dialogs are added, and accept and
	 * assertReadable read from it.
	 */
	BaseScreen screen;
	/**
	 * Counts onResume calls on the screen; the gold purchase is expected to cause exactly one.
	 */
	int previews;
	/**
	 * Last value passed to onFocusChanged; starts false and is expected to turn true only once the
	 * panel is closed.
	 */
	boolean focused;

	@Before
	public void setUp() throws Exception {
		// Installs the test Gdx environment before any asset, font or stage is created.
		TestGdx.install();
		GameAssets assets = GameAssets.getInstance();
		// assertReadable checks every label character against the glyphs of this font.
		assets.font = new BitmapFont(new FileHandle("data/font/chinese.fnt", FileType.Classpath) {
		}, TestGdx.region(), false);
		// One shared pair of regions serves rifle, pistol and prop icons, so icon index 0 or 1
		// finds a region for any gun type.
		assets.rifleIcons = assets.pistolIcons = assets.propIcons = new TextureRegion[] {TestGdx.region(), TestGdx.region()};
		assets.numberFontAtlas.addRegion("num02", TestGdx.region());
		Unlocks.reset();
		// Arguments are region, type, diamond price, gold price and gold-purchase flag. glock18
		// (type 0) is free; revolver (type 1) costs 6000 gold, which the first test pays out of
		// 10000, leaving 4000; m4 (type 1) costs 14500 diamonds and cannot be bought with gold.
		gun("gun-glock18", 0, 0, 0, true);
		gun("gun-revolver", 1, 0, 6000, true);
		gun("gun-m4", 1, 14500, 0, false);
		new CardView(null, "", "role-ct1", 0, 0, 0, true, "CT", 0);
		// Two achievement slots: the gold test reads slot 0 after its purchase and the unpaid test
		// reads slot 1 after its failed one.
		Achievements.unlocked = new boolean[2];
		Achievements.bonusUnlocked = new boolean[] {true};
		GearUnlocks.unlocked = new boolean[0];
		RoleUnlocks.unlocked = new boolean[] {true};
		// 10000 gold covers the revolver's 6000, and 0 diamonds cannot cover the m4's 14500.
		GameState.updateGold(10000);
		GameState.updateDiamonds(0);
		// Empty fadeIn and dispose keep the screen usable without real rendering, while onResume
		// and onFocusChanged feed the fields the tests assert on.
		screen = new BaseScreen(TestGdx.stage(), null, new Router()) {
			@Override
			public void fadeIn() {
			}

			@Override
			public void dispose() {
			}

			@Override
			public void onResume() {
				previews++;
			}

			@Override
			public void onFocusChanged(boolean hasFocus) {
				focused = hasFocus;
			}
		};
	}

	/**
	 * All three templates share the same fixed stats; only the region (also used as the name),
	 * type, prices and gold flag differ.
	 */
	static void gun(String region, int type, int diamonds, int gold, boolean goldPurchase) {
		new GunItem(null, "", region, region, 7, 20f, 0.5f, 1f, type, diamonds, gold, 8, 22, 0, 40, 32, 0, null, goldPurchase);
	}

	/** Presses the first (OK) button of the dialog on top of the stage. */
	void accept() {
		// peek gives the root's last child, the actor added most recently, which is taken to be
		// the open dialog.
		Group dialog = (Group) screen.stage.getRoot().getChildren().peek();
		click(dialog.getChildren().get(1));
	}

	static void click(Actor actor) {
		// Casts each listener to ClickListener and calls clicked with a null event, so the actor
		// must carry only click listeners that accept a null event.
		for (EventListener l : actor.getListeners()) {
			((ClickListener) l).clicked(null, 0, 0);
		}
	}

	/** Every character of every label under the actor has a glyph in the game's font. */
	static void assertReadable(Actor actor) {
		if (actor instanceof Label) {
			for (char c : ((Label) actor).getText().toString().toCharArray()) {
				// Characters at or below ' ' (space and control characters) need no glyph and are
				// skipped.
				assertTrue("no glyph for " + c, c <= ' ' || GameAssets.getInstance().font.getData().getGlyph(c) != null);
			}
		} else if (actor instanceof Group) {
			// Groups are walked recursively; actors that are neither Label nor Group are not
			// checked.
			for (Actor child : ((Group) actor).getChildren()) {
				assertReadable(child);
			}
		}
	}

	@Test
	public void buyingWithGoldSpendsSavesUnlocksAndEquips() {
		ArmoryPanel panel = new ArmoryPanel(1, screen, 1);
		// Opening the panel must not yet report focus to the screen.
		assertFalse(focused);
		// Equip with the panel's starting selection opens the purchase dialog, and every label on
		// the stage must be drawable before it is accepted.
		new EquipClickListener(panel).clicked(null, 0, 0);
		assertReadable(screen.stage.getRoot());
		accept();
		// 10000 − 6000 = 4000: the revolver was paid for in gold and is now rifle 0.
		assertEquals(4000, GameState.gold.get());
		assertEquals(0, Config.playerRifleID);
		assertEquals(1, previews);
		// Clears the flag in memory and reloads guns from saved data, so the assert passes only if
		// the purchase was saved.
		Achievements.unlocked[0] = false;
		GameState.loadGuns();
		assertTrue(Achievements.unlocked[0]);

		// Back takes the panel's root off the stage and hands focus back to the screen.
		new BackClickListener(panel).clicked(null, 0, 0);
		assertNull(panel.root.getStage());
		assertTrue(focused);
	}

	@Test
	public void aPriceThePlayerCannotPayGoesToTheUnpaidRechargeAndSpendsNothing() throws Exception {
		ArmoryPanel panel = new ArmoryPanel(1, screen, 1);
		// riflePane is private, so reflection is used to reach the table of rifle entries.
		Field pane = ArmoryPanel.class.getDeclaredField("riflePane");
		pane.setAccessible(true);
		Table rifles = (Table) ((ScrollPane) pane.get(panel)).getWidget();
		// Selects rifle entry 1 before equipping; the unpaid billing answer means nothing may be
		// spent or unlocked.
		new GunItemListener(panel, 1, rifles).clicked(null, 0, 0);
		new EquipClickListener(panel).clicked(null, 0, 0);
		accept();
		// The failure toast is the first call TestGdx records; gold and diamonds keep their start
		// values, slot 1 stays locked and no rifle is equipped (-1).
		assertEquals("showToast:购买失败！", TestGdx.said.get(0));
		assertEquals(0, GameState.diamonds.get());
		assertEquals(10000, GameState.gold.get());
		assertFalse(Achievements.unlocked[1]);
		assertEquals(-1, Config.playerRifleID);

		// The separate diamond-buy button adds exactly one more recorded call.
		new DiamondBuyListener(panel).clicked(null, 0, 0);
		assertEquals(2, TestGdx.said.size());
	}
}
