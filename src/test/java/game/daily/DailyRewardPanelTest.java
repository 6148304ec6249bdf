/*
 * Drives the daily-reward panel by building it for a day string, opening it and firing its claim
 * listener, then checks unlock tables, balances, saved preferences and the toast text that TestGdx
 * records. setUp reinstalls the libGDX test backend and resets the shared static unlock tables and
 * balances before each test, because every panel reads and writes that global state. Tests that
 * need a streak already in progress save preferences first, so their claim calls must come after
 * those saves.
 */
package game.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Events;
import app.GameState;
import app.TestGdx;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;
import app.ui.armory.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seven-day panel's claim and day rules, with preferences through libGDX's Android backend. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardPanelTest {
	Stage stage;
	final Group menu = new Group();

	@Before
	public void setUp() throws Exception {
		TestGdx.install();
		stage = TestGdx.stage();
		GearUnlocks.unlocked = new boolean[9];
		RoleUnlocks.unlocked = new boolean[10];
		GameState.updateGold(0);
		GameState.updateDiamonds(0);
	}

	/**
	 * Builds a fresh panel for the given day, opens it and clicks claim once with a null event at
	 * zero coordinates; because each call builds a new panel, later calls see what earlier claims
	 * saved.
	 */
	DailyRewardPanel claim(String day) {
		DailyRewardPanel panel = new DailyRewardPanel(stage, menu, day);
		panel.setOpen(true);
		new DailyClickListener(panel).clicked(null, 0, 0);
		return panel;
	}

	/**
	 * Returns the most recent recorded message; with nothing recorded yet, get(-1) throws.
	 */
	String lastSaid() {
		return TestGdx.said.get(TestGdx.said.size() - 1);
	}

	@Test
	public void claimsOnceADayDimsTheDayAndCloses() {
		DailyRewardPanel panel = claim("2024-03-01");
		assertTrue(GearUnlocks.unlocked[8]);
		assertEquals(3, MenuScreen.residueCounts[0]);
		assertEquals(1, panel.rewardCount);
		assertEquals(0.5f, ((Group) panel.rootGroup.getChildren().get(0)).getChildren().get(2).getColor().a, 0f);
		assertEquals("showToast:领取成功！", lastSaid());

		// A second click on the same day must not grant again: rewardCount stays at 1 and the
		// toast changes.
		new DailyClickListener(panel).clicked(null, 0, 0);
		assertEquals("showToast:今天已领取,明天惊喜更多哦~", lastSaid());
		assertEquals(1, panel.rewardCount);
		assertEquals(DailyState.STATE_STYLE1_2, new DailyRewardPanel(stage, menu, "2024-03-01").state);

		new DailyCloseListener(panel).clicked(null, 0, 0);
		assertFalse(panel.rootGroup.isVisible());
		assertEquals(Touchable.enabled, menu.getTouchable());
	}

	@Test
	public void theNextDayGivesTheNextReward() {
		claim("2024-02-28");
		DailyRewardPanel panel = claim("2024-02-29");
		assertTrue(RoleUnlocks.unlocked[4]);
		assertEquals(2, panel.rewardCount);
		assertEquals("2024-02-29", Events.getPreferences(".str_DayTwoDay").getString("str_DayTwoDay"));
	}

	@Test
	public void theSeventhDayPaysBalancesAndEndsTheGift() {
		// Seeds a streak of six claims whose last one fell on the previous day, so this claim
		// counts as the seventh.
		TestGdx.save(".getDailyNum", "getDailyNum", 6);
		TestGdx.save(".VS_1", "VS_1", true);
		TestGdx.save(".lastDailyTime", "lastDailyTime", "2024-03-06");
		DailyRewardPanel panel = claim("2024-03-07");
		assertEquals(2000, GameState.gold.get());
		assertEquals(5000, GameState.diamonds.get());
		assertTrue(Events.getPreferences(".OVER").contains("OVER"));
		assertFalse(panel.rootGroup.isVisible());
	}

	@Test
	public void aDayThatWasAlreadyPaidKeepsItsItemAfterLaterClaims() {
		GearUnlocks.unlocked[8] = true;
		claim("2024-03-01");
		claim("2024-03-02");
		// After the count is zeroed, grantZeroedItems is expected to leave it at -1 while gear
		// slot 8 stays unlocked.
		MenuScreen.residueCounts[0] = 0;
		MenuScreen.grantZeroedItems();
		assertEquals(-1, MenuScreen.residueCounts[0]);
		assertTrue(GearUnlocks.unlocked[8]);
	}
}
