/*
 * Runs in-app purchases through the Purchase SDK and applies the rewards bought. mmIAP_init builds
 * an IAPHandler and IAPListener, fetches the Purchase singleton and registers the app info and
 * listener with it. mmPay stores the requested code in the static mmPayCode and orders it on the
 * UI thread with that listener. mmIAP_Succes reads mmPayCode back to choose the reward, using the
 * same diamond tables and reward branches as CMGC.
 */
package main.pay;

import app.Config;
import app.GameState;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.bridge.AssetLoader;

import main.fm.cs.en.cc.MainActivity;
import main.pay.mmiap.IAPHandler;
import main.pay.mmiap.IAPListener;

import mm.purchasesdk.Purchase;

public class CMMM {
	public static final String APPID = "YOUR_MM_APP_ID";
	public static final String APPKEY = "YOUR_MM_APP_KEY";

	public static IAPHandler iapHandler;
	
	public static IAPListener mListener;
	
	public static Purchase purchase;
	
	/**
	 * Row i serves MMPAY_CODE0(i+1). mmIAP_Succes adds column 1 plus presents[i], e.g.
	 * MMPAY_CODE05 gives 200000 + 300000 = 500000 diamonds.
	 */
	public static int[][] payInfo = new int[][]{{1,10000},{3,20000},{10,80000},{15,150000},{29,200000}};
	public static int[] presents = {0,15000,60000,100000,300000};
	
	public static int[] giftDiamond = {60000,30000,30000,20000};
	

	public static String mmPayCode;

	public static final String MMPAY_CODE01 = "30000788021915";
	public static final String MMPAY_CODE02 = "30000788021916";
	public static final String MMPAY_CODE03 = "30000788021917";
	public static final String MMPAY_CODE04 = "30000788021918";
	public static final String MMPAY_CODE05 = "30000788021919";
	public static final String MMPAY_CODE06 = "30000788021920";
	public static final String MMPAY_CODE07 = "30000788021921";
	public static final String MMPAY_CODE08 = "30000788021922";
	public static final String MMPAY_CODE09 = "30000788021923";
	public static final String MMPAY_CODE10 = "30000788021924";

	public static final String MMPAY_CODE11 = "30000788021925";
	public static final String MMPAY_CODE12 = "30000788021926";
	public static final String MMPAY_CODE13 = "30000788021927";
	public static final String MMPAY_CODE14 = "30000788021928";
	public static final String MMPAY_CODE15 = "30000788021929";
	public static final String MMPAY_CODE16 = "30000788021930";
	public static final String MMPAY_CODE17 = "30000788021931";
	

	public static void mmIAP_init() {
		IAPHandler handler = new IAPHandler(MainActivity.activity);
		// mListener is kept in a static field because mmPay passes this same listener to every
		// order.
		mListener = new IAPListener(MainActivity.activity, handler); 
		purchase = Purchase.getInstance();
		
		// Each SDK call is wrapped separately, so a failure in setAppInfo is printed and init is
		// still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			purchase.init(MainActivity.activity, mListener);		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depends on mmPayCode from the latest mmPay; with no prior mmPay it is null and the first
	 * equals call throws.
	 */
	public static void mmIAP_Succes() {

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
		}
		else if (mmPayCode.equals(MMPAY_CODE06)) {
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
		}else if (mmPayCode.equals(MMPAY_CODE10)) {
			// Notifies Config.instance before it is cleared at the end of the method; codes 12 and
			// 13 rely on the same order.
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
		
		// Runs after whichever branch matched, or none, so the pending Config.instance is always
		// dropped and success is always announced.
		Config.instance = null;
		AssetLoader.appInfo.showMessage("购买成功！");
	}

	public static void mmPay(final String mmPayCode) {

		// Set before posting so the result handling sees this order's code; a later mmPay before
		// the result arrives replaces it.
		CMMM.mmPayCode = mmPayCode;
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// purchase is null until mmIAP_init has run, so calling mmPay before init fails
				// here with a NullPointerException on the UI thread.
				purchase.order(MainActivity.activity, mmPayCode, mListener);
			}
		});
	}
}
