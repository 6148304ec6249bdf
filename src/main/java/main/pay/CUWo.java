/*
 * Handles purchases through the dcLoader Utils SDK and applies the rewards bought. initUniPay
 * registers a PayResultListener with the SDK using the application context, and the SDK then
 * reports each payment through PayResult. On result code 1 the listener shows a toast, picks the
 * reward from the static unipayCode and clears Config.instance. On any other code it shows the
 * SDK's message and reports the failure to Config.instance. No method here starts a payment or
 * sets unipayCode.
 */
package main.pay;

import android.widget.Toast;

import app.Config;
import app.GameState;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.bridge.AssetLoader;

import com.android.tiger.MyApplication;
import com.unicom.dcLoader.Utils;

import main.fm.cs.en.cc.MainActivity;

public class CUWo {

	
	
    /**
     * Indexed by pack, with UNIPAY_CODE01 to 05 mapping to rows 0 to 4. Only column 1 plus
     * presents[i] is credited, e.g. UNIPAY_CODE03 gives 80000 + 60000 = 140000 diamonds.
     */
    public static int[][] payInfo = new int[][]{{1,10000},{3,20000},{10,80000},{15,150000},{29,200000}};
	public static int[] presents = {0,15000,60000,100000,300000};
    
	
	public static int[] giftDiamond = {60000,30000,30000,20000};
	
	public static final String CPID = "YOUR_UNIPAY_CP_ID";
	public static final String CPCODE = "YOUR_UNIPAY_CP_CODE";
	public static final String APPID = "YOUR_UNIPAY_APP_ID";
	
    public static void initUniPay() {
    	 Utils.getInstances().initSDK(MyApplication.getContext(), new PayResultListener());   
    }
    
    /**
     * Read by PayResult to choose the reward; a value matching none of the codes grants nothing
     * but still clears Config.instance on success.
     */
    static public String unipayCode = "";
    public static final String UNIPAY_CODE01 = "006";
	public static final String UNIPAY_CODE02 = "017";
	public static final String UNIPAY_CODE03 = "018";
	public static final String UNIPAY_CODE04 = "019";
	public static final String UNIPAY_CODE05 = "020";
	public static final String UNIPAY_CODE06 = "015";
	public static final String UNIPAY_CODE07 = "011";
	public static final String UNIPAY_CODE08 = "012";
	public static final String UNIPAY_CODE09 = "013";
	public static final String UNIPAY_CODE10 = "016";
	
	public static final String UNIPAY_CODE11 = "022";
	public static final String UNIPAY_CODE12 = "023";
	public static final String UNIPAY_CODE13 = "024";
	/**
	 * UNIPAY_CODE14 grants the gear package, matching CODE17 rather than CODE14 of the other
	 * billing classes.
	 */
	public static final String UNIPAY_CODE14 = "025";
    
    public static void getIsUni() {
    }
    
    public static class PayResultListener implements Utils.UnipayPayResultListener{
    	
    	
        @Override
        public void PayResult(String arg0, int resultCode, int arg2, String msg) {    	
            // Only resultCode 1 is treated as success, and rewards are applied only in this
            // branch.
            if(resultCode == 1){
            	
            	// Unlike the other billing paths, success is announced with a Toast and not
            	// through AssetLoader.appInfo.
            	Toast.makeText(MainActivity.activity, "支付成功" , 1000).show();
            	
            	
            	if(CUWo.unipayCode.equals(CUWo.UNIPAY_CODE01))
            	{
            		GameState.diamonds.set(GameState.diamonds.get() + CUWo.payInfo[0][1] + CUWo.presents[0]);   
                	GameState.updateDiamonds(GameState.diamonds.get());
            	}
            	else if(CUWo.unipayCode.equals(CUWo.UNIPAY_CODE02))
            	{
            		GameState.diamonds.set(GameState.diamonds.get() + CUWo.payInfo[1][1] + CUWo.presents[1]);   
                	GameState.updateDiamonds(GameState.diamonds.get());
            	}
            	else if(CUWo.unipayCode.equals(CUWo.UNIPAY_CODE03))
            	{
            		GameState.diamonds.set(GameState.diamonds.get() + CUWo.payInfo[2][1] + CUWo.presents[2]);   
                	GameState.updateDiamonds(GameState.diamonds.get());
            	}
            	else if(CUWo.unipayCode.equals(CUWo.UNIPAY_CODE04))
            	{
            		GameState.diamonds.set(GameState.diamonds.get() + CUWo.payInfo[3][1] + CUWo.presents[3]);   
                	GameState.updateDiamonds(GameState.diamonds.get());
            	}
            	else if(CUWo.unipayCode.equals(CUWo.UNIPAY_CODE05))
            	{
            		GameState.diamonds.set(GameState.diamonds.get() + CUWo.payInfo[4][1] + CUWo.presents[4]);   
                	GameState.updateDiamonds(GameState.diamonds.get());
            	}
            	else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE06)) {
        			Achievements.unlocked[18] = true;
        			GearUnlocks.unlocked[6] = true;
        			GearUnlocks.unlocked[1] = true;
        			GameState.saveGear();
        			GameState.saveAchievements();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE07)) {
        			Achievements.unlocked[17] = true;
        			GameState.saveAchievements();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE08)) {
        			Achievements.unlocked[16] = true;
        			GameState.saveAchievements();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE09)) {
        			Achievements.unlocked[21] = true;
        			GameState.saveAchievements();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE10)) {
        			// onPurchased is called here, and for codes 12 and 13, before Config.instance
        			// is cleared below, so the listener is still reachable.
        			GameState.grantDiamondBonus();
        			if (Config.instance != null)
        				Config.instance.onPurchased();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE11)) {
        			GameState.prepareBonus();
        			GameState.updateDiamonds(GameState.diamonds.get() + 90000);
        			GameState.updateGold(GameState.gold.get() + 10000);
        			GearUnlocks.unlocked[6] = true;
        			GameState.saveGear();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE12)) {
        			if (Config.instance != null)
        				Config.instance.onPurchased();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE13)) {
        			if (Config.instance != null)
        				Config.instance.onPurchased();
        		} else if (CUWo.unipayCode.equals(CUWo.UNIPAY_CODE14)) {
        			GameState.grantGearPackage();
        		}
            	
            	
    			// Cleared only on success; the failure branch leaves Config.instance in place
    			// after notifying it.
    			Config.instance = null;
            	
            }
            else{
            	// The SDK's own message is shown as-is, then Config.instance, if any, is told the
            	// purchase failed.
            	AssetLoader.appInfo.showMessage(msg);
    			if (Config.instance != null)
    				Config.instance.onPurchaseFailed();
            }
            
        }
         
    }
    
}
