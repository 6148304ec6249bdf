/*
 * Exercises MenuScreen's static daily-grant bookkeeping. residueCounts holds one counter per
 * grant, with -1 meaning no grant; GearUnlocks and RoleUnlocks hold the lent unlocks, and saved
 * preference keys record which day was paid. setUp gives nine gear slots and ten role slots and
 * sets every counter to -1. Each test then zeroes or ages a counter and checks which unlocks and
 * equipped IDs are taken back, including after a reload from saved data.
 */
package app.ui.armory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Config;
import app.Events;
import app.GameState;
import app.TestGdx;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's daily grants run out: lent items by matches left, the lent role by day. */
@RunWith(RobolectricTestRunner.class)
public class MenuDailyGrantTest {
	@Before
	public void setUp() throws Exception {
		TestGdx.install();
		GearUnlocks.unlocked = new boolean[9];
		RoleUnlocks.unlocked = new boolean[10];
		Arrays.fill(MenuScreen.residueCounts, -1);
	}

	@Test
	public void itemsRunOutAtZeroUnlessTheirDayWasPaid() {
		// Gear 8 and gear 6 are both lent, and gear 8 is equipped.
		GearUnlocks.unlocked[8] = true;
		GearUnlocks.unlocked[6] = true;
		Config.playerItemID = 8;
		TestGdx.save(".saveIsPaidDailyItem", "day2", true);
		// Counters 0 and 2 both reach zero: gear 8 is withdrawn and unequipped (-1), gear 6 stays
		// because day2 is marked paid, and both counters end at -1.
		MenuScreen.residueCounts[0] = 0;
		MenuScreen.residueCounts[2] = 0;
		MenuScreen.saveResidueCounts();
		MenuScreen.grantZeroedItems();
		assertFalse(GearUnlocks.unlocked[8]);
		assertTrue(GearUnlocks.unlocked[6]);
		assertEquals(-1, Config.playerItemID);
		assertEquals(-1, MenuScreen.residueCounts[0]);
		assertEquals(-1, MenuScreen.residueCounts[2]);
		// Reloading still gives -1, so grantZeroedItems saved its cleared counters itself; the
		// earlier save held 0.
		MenuScreen.loadResidueCounts();
		assertEquals(-1, MenuScreen.residueCounts[0]);
		// Even with every gear unlocked in memory, loadItems must withdraw gear 8 again from the
		// saved data.
		Arrays.fill(GearUnlocks.unlocked, true);
		GameState.loadItems();
		assertFalse(GearUnlocks.unlocked[8]);
	}

	@Test
	public void theLentRoleEndsOnALaterDayUnlessItsDayWasPaid() throws Exception {
		// checkDailyReset is private and static, so it is called through reflection with a null
		// receiver.
		Method check = MenuScreen.class.getDeclaredMethod("checkDailyReset");
		check.setAccessible(true);
		RoleUnlocks.unlocked[4] = true;
		Config.playerRoleID = 4;
		MenuScreen.residueCounts[1] = 1;
		// A saved date equal to today means no day has passed, so the counter stays at 1 and role
		// 4 stays lent.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		TestGdx.save(".str_DayTwoDay", "str_DayTwoDay", today);
		check.invoke(null);
		assertEquals(1, MenuScreen.residueCounts[1]);
		assertTrue(RoleUnlocks.unlocked[4]);

		// A past date triggers the reset: the counter goes to -1, role 4 is withdrawn, the
		// equipped role falls back to 0 and a message is shown.
		TestGdx.save(".str_DayTwoDay", "str_DayTwoDay", "2000-01-01");
		check.invoke(null);
		assertEquals(-1, MenuScreen.residueCounts[1]);
		assertFalse(RoleUnlocks.unlocked[4]);
		assertEquals(0, Config.playerRoleID);
		assertTrue(TestGdx.said.get(0).startsWith("showMessage:"));

		RoleUnlocks.unlocked[4] = true;
		MenuScreen.residueCounts[1] = 1;
		// With day1 marked paid, the reset still ends the counter but keeps role 4 unlocked.
		TestGdx.save(".saveIsPaidDailyItem", "day1", true);
		check.invoke(null);
		assertEquals(-1, MenuScreen.residueCounts[1]);
		assertTrue(RoleUnlocks.unlocked[4]);
	}
}
