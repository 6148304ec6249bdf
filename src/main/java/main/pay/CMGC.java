/*
 * Runs in-app purchases through the GameInterface billing API and applies the rewards bought.
 * cmgcPay stores the requested code in the static mmPayCode, then starts billing on the activity's
 * UI thread. On result code 1 the billing callback calls cmgcIAP_Succes, which reads mmPayCode
 * back to pick the reward; on any other code it tells Config.instance the purchase failed. Because
 * the code lives in one static field, a second cmgcPay before the first callback replaces the code
 * that callback will read. cmgcInitMusic separately sets the music volume from the subscriber ID
 * and GameInterface's music permission.
 */
package main.pay;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.Config;
import app.GameState;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import cn.cmgame.billing.api.GameInterface;

import main.fm.cs.en.cc.MainActivity;

public class CMGC {

	public static String mmPayCode;
	/**
	 * Rows are indexed by diamond pack, with MMPAY_CODE01 to 05 mapping to rows 0 to 4.
	 * cmgcIAP_Succes adds column 1 plus the matching presents entry, e.g. code 003 gives 80000 +
	 * 60000 = 140000 diamonds.
	 */
	public static int[][] payInfo = new int[][] { { 1, 10000 },
			{ 3, 20000 }, { 10, 80000 }, { 15, 150000 }, { 29, 200000 } };
	public static int[] presents = { 0, 15000, 60000, 100000, 300000 };
	public static int[] giftDiamond = { 60000, 30000, 30000, 20000 };

	public static final String MMPAY_CODE01 = "001";
	public static final String MMPAY_CODE02 = "002";
	public static final String MMPAY_CODE03 = "003";
	public static final String MMPAY_CODE04 = "004";
	public static final String MMPAY_CODE05 = "005";
	public static final String MMPAY_CODE06 = "006";
	public static final String MMPAY_CODE07 = "007";
	public static final String MMPAY_CODE08 = "008";
	public static final String MMPAY_CODE09 = "009";
	public static final String MMPAY_CODE10 = "010";
	public static final String MMPAY_CODE11 = "011";
	public static final String MMPAY_CODE12 = "012";
	public static final String MMPAY_CODE13 = "013";
	/**
	 * CODE14, CODE15 and CODE16 share the value "015", so in cmgcIAP_Succes the CODE14 branch
	 * always matches it first; all three branches call grantItems.
	 */
	public static final String MMPAY_CODE14 = "015";
	public static final String MMPAY_CODE15 = "015";
	public static final String MMPAY_CODE16 = "015";
	public static final String MMPAY_CODE17 = "014";

	public static void cmgcIAP_init() {
		GameInterface.initializeApp(MainActivity.activity);
	}

	public static void cmgcInitMusic() {
		final TelephonyManager tm = (TelephonyManager) MainActivity.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		// When the subscriber ID is unavailable and null, no branch runs and the music volume
		// keeps its current setting.
		if (imsi != null) {
			if (imsi.startsWith("46002") || imsi.startsWith("46000")) {

				// 如果为中国移动的用户，并且没有游戏音乐开通权限的，就把游戏的背景音乐关闭
				if (!GameInterface.isMusicEnabled()) {
					// setMusicVolume and the musicVolume field are both set so the stored value
					// matches the applied one.
					SoundPlayer.setMusicVolume(0.0f);
					SoundPlayer.musicVolume = 0.0f;
				} else {
					SoundPlayer.setMusicVolume(0.8f);
					SoundPlayer.musicVolume = 0.8f;
				}
			} else {
				SoundPlayer.setMusicVolume(0.8f);
				SoundPlayer.musicVolume = 0.8f;
			}
		}
	}

	/**
	 * Reads mmPayCode, so it depends on a prior cmgcPay call; while mmPayCode is still null the
	 * first equals call throws a NullPointerException.
	 */
	public static void cmgcIAP_Succes() {
		if (mmPayCode.equals(MMPAY_CODE01)) {
			GameState.diamonds.set(GameState.diamonds.get() + payInfo[0][1] + presents[0]);
			GameState.updateDiamonds(GameState.diamonds.get());
		} else if (mmPayCode.equals(MMPAY_CODE02)) {
			GameState.diamonds.set(GameState.diamonds.get() + payInfo[1][1] + presents[1]);
			GameState.updateDiamonds(GameState.diamonds.get());
		} else if (mmPayCode.equals(MMPAY_CODE03)) {
			GameState.diamonds.set(GameState.diamonds.get() + payInfo[2][1] + presents[2]);
			GameState.updateDiamonds(GameState.diamonds.get());
		} else if (mmPayCode.equals(MMPAY_CODE04)) {
			GameState.diamonds.set(GameState.diamonds.get() + payInfo[3][1] + presents[3]);
			GameState.updateDiamonds(GameState.diamonds.get());
		} else if (mmPayCode.equals(MMPAY_CODE05)) {
			GameState.diamonds.set(GameState.diamonds.get() + payInfo[4][1] + presents[4]);
			GameState.updateDiamonds(GameState.diamonds.get());
		} else if (mmPayCode.equals(MMPAY_CODE06)) {
			Achievements.unlocked[18] = true;
			GearUnlocks.unlocked[6] = true;
			GearUnlocks.unlocked[1] = true;
			GameState.saveGear();
			GameState.saveAchievements();
		} else if (mmPayCode.equals(MMPAY_CODE07)) {
			Achievements.unlocked[17] = true;
			GameState.saveAchievements();
		} else if (mmPayCode.equals(MMPAY_CODE08)) {
			Achievements.unlocked[16] = true;
			GameState.saveAchievements();
		} else if (mmPayCode.equals(MMPAY_CODE09)) {
			Achievements.unlocked[21] = true;
			GameState.saveAchievements();
		} else if (mmPayCode.equals(MMPAY_CODE10)) {
			// Codes 10, 12 and 13 call onPurchased while Config.instance is still set; the reset
			// at the end of the method would otherwise leave nothing to notify.
			GameState.grantDiamondBonus();
			if (Config.instance != null)
				Config.instance.onPurchased();
		} else if (mmPayCode.equals(MMPAY_CODE11)) {
			GameState.prepareBonus();
			GameState.updateDiamonds(GameState.diamonds.get() + 90000);
			GameState.updateGold(GameState.gold.get() + 10000);
			GearUnlocks.unlocked[6] = true;
			GameState.saveGear();
		} else if (mmPayCode.equals(MMPAY_CODE12)) {
			if (Config.instance != null)
				Config.instance.onPurchased();
		} else if (mmPayCode.equals(MMPAY_CODE13)) {
			if (Config.instance != null)
				Config.instance.onPurchased();
		} else if (mmPayCode.equals(MMPAY_CODE14)) {
			GameState.grantItems();
		} else if (mmPayCode.equals(MMPAY_CODE15)) {
			GameState.grantItems();
		} else if (mmPayCode.equals(MMPAY_CODE16)) {
			GameState.grantItems();
		} else if (mmPayCode.equals(MMPAY_CODE17)) {
			GameState.grantGearPackage();
		}

		// Clears Config.instance and shows the success message after every branch, including a
		// code that matched none of them.
		Config.instance = null;
		AssetLoader.appInfo.showMessage("购买成功！");
	}

	public static void cmgcPay(final String mmPayCode) {

		// Stored before the UI-thread post so that the billing callback's cmgcIAP_Succes sees this
		// purchase's code.
		CMGC.mmPayCode = mmPayCode;
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Codes 06 through 11 pass false as the third doBilling argument; every other code
				// passes true, and the two callbacks are identical.
				if (mmPayCode.equals(MMPAY_CODE11)
						|| mmPayCode.equals(MMPAY_CODE10)
						|| mmPayCode.equals(MMPAY_CODE09)
						|| mmPayCode.equals(MMPAY_CODE08)
						|| mmPayCode.equals(MMPAY_CODE07)
						|| mmPayCode.equals(MMPAY_CODE06)) {
					GameInterface.doBilling(MainActivity.activity, true, false,
							mmPayCode, "", new GameInterface.IPayCallback() {

								@Override
								public void onResult(int resultCode,
										String billingIndex, Object arg2) {
									// Only result code 1 counts as success; any other code reports
									// failure to Config.instance, if set, and leaves it in place.
									switch (resultCode) {
									case 1:
										cmgcIAP_Succes();
										break;
									default:
										if (Config.instance != null)
											Config.instance.onPurchaseFailed();
										break;
									}
								}
							});
				} else {

					GameInterface.doBilling(MainActivity.activity, true, true,
							mmPayCode, "", new GameInterface.IPayCallback() {

								@Override
								public void onResult(int resultCode,
										String billingIndex, Object arg2) {

									switch (resultCode) {
									case 1:
										cmgcIAP_Succes();
										break;
									default:
										if (Config.instance != null)
											Config.instance.onPurchaseFailed();
										break;
									}
								}
							});
				}
			}
		});
	}
}
