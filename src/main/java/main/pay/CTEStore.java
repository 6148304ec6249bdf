/*
 * Turns a billing alias into an in-game grant. Pay passes the alias from its params map to
 * TelecomBilling.pay on the UI thread. A success callback sends the alias to cteIAP_Succes, which
 * credits diamonds, gold or unlocks and saves them; a failure only notifies the pending
 * Config.instance listener. Config.instance is the purchase listener shared with the rest of the
 * game: a failure leaves it set, and a success clears it after the grant.
 */
package main.pay;

import java.util.HashMap;

import app.Config;
import app.GameState;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.bridge.AssetLoader;

import main.fm.cs.en.cc.MainActivity;

import telecom.billing.TelecomBilling;

/**
 * China Telecom billing. A purchase names its tools alias; each alias grants what CMGC grants for
 * the same pay index.
 */
public class CTEStore {

	/**
	 * Pack table read by row index: column 1 is the diamond amount that cteIAP_Succes adds for
	 * ALIAS01 to ALIAS05, one row per alias in order.
	 */
	public static int[][] payInfo = new int[][] { { 1, 10000 },
			{ 3, 20000 }, { 10, 80000 }, { 15, 150000 }, { 29, 200000 } };
	/**
	 * Bonus diamonds added on top of the payInfo row with the same index; ALIAS02, for example,
	 * adds 20000 + 15000 = 35000.
	 */
	public static int[] presents = { 0, 15000, 60000, 100000, 300000 };

	public static final String ALIAS01 = "5057191";
	public static final String ALIAS02 = "5057192";
	public static final String ALIAS03 = "5057193";
	public static final String ALIAS04 = "5134153";
	public static final String ALIAS05 = "5134154";
	public static final String ALIAS06 = "5134151";
	public static final String ALIAS07 = "5124374";
	public static final String ALIAS08 = "5124375";
	public static final String ALIAS09 = "5124376";
	public static final String ALIAS10 = "5134156";
	public static final String ALIAS11 = "5134152";
	public static final String ALIAS12 = "5124373";
	public static final String ALIAS13 = "5134155";
	public static final String ALIAS14 = "5152502";

	/** Starts the purchase named by params' "toolsAlias" on the UI thread. */
	public static void Pay(HashMap<String, String> params) {
		// Read here, outside the Runnable, so the anonymous classes can capture it as a final
		// local.
		final String alias = params.get("toolsAlias");
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TelecomBilling.pay(MainActivity.activity, alias,
						new TelecomBilling.PayListener() {

							@Override
							public void paySucceeded(String toolsAlias) {
								cteIAP_Succes(toolsAlias);
							}

							@Override
							public void payFailed(String toolsAlias, int code) {
								// Checked for null because the success path clears
								// Config.instance, while a failure leaves it set.
								if (Config.instance != null)
									Config.instance.onPurchaseFailed();
							}
						});
			}
		});
	}

	/**
	 * Compares the alias with each constant in turn and applies only the first match. Balances are
	 * written as the current value plus the grant, so ALIAS05 raises diamonds by 200000 + 300000 =
	 * 500000.
	 */
	static void cteIAP_Succes(String alias) {
		if (alias.equals(ALIAS01)) {
			GameState.updateDiamonds(GameState.diamonds.get() + payInfo[0][1] + presents[0]);
		} else if (alias.equals(ALIAS02)) {
			GameState.updateDiamonds(GameState.diamonds.get() + payInfo[1][1] + presents[1]);
		} else if (alias.equals(ALIAS03)) {
			GameState.updateDiamonds(GameState.diamonds.get() + payInfo[2][1] + presents[2]);
		} else if (alias.equals(ALIAS04)) {
			GameState.updateDiamonds(GameState.diamonds.get() + payInfo[3][1] + presents[3]);
		} else if (alias.equals(ALIAS05)) {
			GameState.updateDiamonds(GameState.diamonds.get() + payInfo[4][1] + presents[4]);
		} else if (alias.equals(ALIAS06)) {
			// Unlock flags change in memory first; the saveGear and saveAchievements calls that
			// follow are what persist them.
			Achievements.unlocked[18] = true;
			GearUnlocks.unlocked[6] = true;
			GearUnlocks.unlocked[1] = true;
			GameState.saveGear();
			GameState.saveAchievements();
		} else if (alias.equals(ALIAS07)) {
			Achievements.unlocked[17] = true;
			GameState.saveAchievements();
		} else if (alias.equals(ALIAS08)) {
			Achievements.unlocked[16] = true;
			GameState.saveAchievements();
		} else if (alias.equals(ALIAS09)) {
			Achievements.unlocked[21] = true;
			GameState.saveAchievements();
		} else if (alias.equals(ALIAS10)) {
			GameState.grantDiamondBonus();
			// This branch, like ALIAS12 and ALIAS13, also tells the pending listener, which
			// happens before the listener is cleared below.
			if (Config.instance != null)
				Config.instance.onPurchased();
		} else if (alias.equals(ALIAS11)) {
			// prepareBonus runs before the balances change; the pack then adds 90000 diamonds,
			// 10000 gold and GearUnlocks slot 6.
			GameState.prepareBonus();
			GameState.updateDiamonds(GameState.diamonds.get() + 90000);
			GameState.updateGold(GameState.gold.get() + 10000);
			GearUnlocks.unlocked[6] = true;
			GameState.saveGear();
		} else if (alias.equals(ALIAS12) || alias.equals(ALIAS13)) {
			if (Config.instance != null)
				Config.instance.onPurchased();
		} else if (alias.equals(ALIAS14)) {
			GameState.grantGearPackage();
		}

		// Every path, including an alias that matches no branch, ends here: the listener is
		// dropped and the fixed success message is shown.
		Config.instance = null;
		AssetLoader.appInfo.showMessage("购买成功！");
	}
}
