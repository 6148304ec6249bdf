/*
 * Android implementation of the game's AssetRegistry. It reads package, memory, network, locale
 * and SIM data through MainActivity.activity, and forwards tips and window changes to the
 * ActivityContext as empty messages with small integer codes. pay chooses a payment path for each
 * product index from the carrier code, and getPayInfo and getPresents choose the matching table.
 * These carrier checks go through AssetLoader.appInfo rather than this instance.
 * startInAppPurchase, initIab and disposeIab share the static billingHelper and the
 * billingAvailable flag that IabSetupListener sets, so initIab has to create the helper before a
 * purchase can be launched.
 */
package main.platform.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.AssetRegistry;

import cn.play.dserv.CheckTool;

import com.android.vending.billing.util.IabHelper;
import com.zjxl.util.SilentDownLoadTool;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Locale;

import main.fm.cs.en.cc.ActivityContext;
import main.fm.cs.en.cc.MainActivity;
import main.pay.CMGC;
import main.pay.CMMM;
import main.pay.CTEStore;
import main.pay.CUWo;

public class AndroidTools implements AssetRegistry
{
	/**
	 * This receives the tip and exit messages; it is separate from MainActivity.activity, which
	 * every system lookup here uses.
	 */
	private ActivityContext context;
	/**
	 * These are the values getCarrierCode returns. The three carrier values are the same digits as
	 * IMSI prefixes it matches, and NO_CARRIER is returned only when no subscriber ID is
	 * available.
	 */
	public static int CHINA_MOBILE=46002;
	public static int CHINA_UNICOM=46001;
	public static int CHINA_TELECOM=46003;
	public static int NO_CARRIER=0;
	
	private final String billingTag="iab";
    /**
     * The field is static so IabPurchaseListener can consume purchases through it; it is null
     * until initIab runs and again after disposeIab.
     */
    public static IabHelper billingHelper;
    /**
     * It starts true and is overwritten by IabSetupListener when setup completes; while it is
     * false, startInAppPurchase returns at once and disposeIab leaves the helper untouched.
     */
    boolean billingAvailable=true;
        
	public AndroidTools(ActivityContext context)
	{
		this.context=context;
	}
	
	
	@Override
	public final void startInAppPurchase(String sku) 
	{
		if (!billingAvailable) return; 
		IabPurchaseListener purchaseFinishedListener=new IabPurchaseListener(this);
		// 123 is the request code the purchase flow is launched with; the listener keeps a
		// reference to this object so it can show result tips.
		billingHelper.launchPurchaseFlow(MainActivity.activity, sku, 123, purchaseFinishedListener);
	}

	/**
	 * Returns the manifest versionName, or an empty string when it is null or empty or when the
	 * package lookup throws.
	 */
	@Override
	public final String getVersionName() 
	{
        Context context = MainActivity.activity; 
        String versionName = "";
        try
        {
            PackageManager pm = context.getPackageManager(); 
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
           
            versionName = pi.versionName;
            pi.applicationInfo.loadLabel(pm).toString();
         
            if (versionName == null || versionName.length() <= 0)
            {
                return "";
            }
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }
	
 	/**
 	 * This uses the same lookup as getVersionName but returns the application label as the package
 	 * manager renders it, or "" on failure.
 	 */
 	@Override
 	public final String getAppName()
	{
        Context context = MainActivity.activity; 
        String appName = "";

        try
        {
            PackageManager pm = context.getPackageManager(); 
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                   
            appName = pi.applicationInfo.loadLabel(pm).toString();

            if (appName == null || appName.length() <= 0)
            {
                return "";
            }
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }

        return appName;
    }
    
 	@Override
 	public final double getFreeMemoryMb()
	{
    	ActivityManager am = (ActivityManager) MainActivity.activity.getSystemService(Context.ACTIVITY_SERVICE);
    	ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    	am.getMemoryInfo(memoryInfo);
    	// availMem is a long byte count, and the two integer divisions give whole megabytes before
    	// widening to double; for example 1,610,612,736 bytes becomes 1,572,864 and then 1536.0.
    	return memoryInfo.availMem/1024/1024;
    }
    
     @Override
     public final double getAvailableMemoryKb()
     {
    	double result = 0.0;
    	try 
    	{  
		  	  // Only the first line of /proc/meminfo is read. The characters from length-9 up to
		  	  // length-3 are parsed, which drops the last three characters of the line, and the
		  	  // number is divided by 1000.
		  	  FileReader localFileReader = new FileReader("/proc/meminfo");  
		  	  BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);  
		  	  String availableRam = localBufferedReader.readLine();
		  	  localBufferedReader.close();
		  	  availableRam = availableRam.substring(availableRam.length() - 9, availableRam.length() - 3);
		  	  result = Double.parseDouble(availableRam)/1000.0;
		  }  
		  catch (Exception localIOException)   
		  {  
		  }  
		  // Any exception, such as a missing file, a line shorter than nine characters or a slice
		  // that is not numeric, leaves the result at 0.0.
		  return result;
    }

 	/**
 	 * Returns applicationInfo.packageName, or "" when the package info lookup throws.
 	 */
 	@Override
 	public final String getPackageName()
	{
        Context context = MainActivity.activity; 
        String packageName = "";
        try
        {
            PackageManager pm = context.getPackageManager(); 
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);           
            if (pi!=null)
           { 
            	packageName = pi.applicationInfo.packageName;  
            }
         }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }
        return packageName;
    }

	@Override
	public final void setFullScreen(boolean fullScreen) 
	{
		MainActivity.sendStateMessage(fullScreen);
	}
	
	@Override
	public final void openUrl(String url)
	{
		// The parsed URI is handed to whichever activity handles ACTION_VIEW; startActivity throws
		// ActivityNotFoundException when nothing does.
		Uri uri = Uri.parse(url);
		Intent i =new Intent(Intent.ACTION_VIEW,uri);
		MainActivity.activity.startActivity(i);
	}

	@Override
	public final void notifyTipShown(String Tip)
	{    
		// The text is stored on the ActivityContext before message 1 is posted, so the handler
		// sees the new tip when it processes that message; notifyLongTip does the same with
		// message 2.
		context.showTip(Tip);
		context.sendEmptyMessage(1);
	}
	
	@Override
	public final void notifyLongTip(String Tip) 
	{
		context.showTip(Tip);
		context.sendEmptyMessage(2);
	}
	
	@Override
	public final int getCarrierCode()
	{
		// Matches the prefix of the SIM subscriber ID. For example, an ID that starts with "46001"
		// gives CHINA_UNICOM, and one that starts with "46000" gives CHINA_MOBILE.
		String imsi = ((TelephonyManager)MainActivity.activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (imsi == null) return NO_CARRIER;
	    if(imsi.startsWith("46000") || imsi.startsWith("46002")) 
	    {	
	    	return CHINA_MOBILE; // China Mobile 
	    }
	    else if(imsi.startsWith("46001")) 
	    {
	    	return CHINA_UNICOM; // China UniCom
	    }
	    else if(imsi.startsWith("46003")) 
	    {
	    	return CHINA_TELECOM; // China Telecom
	    }
        // An ID that matches none of the prefixes also yields CHINA_MOBILE, so NO_CARRIER comes
        // only from a null subscriber ID.
        return CHINA_MOBILE;
	}
	
	private final void runPayOnUiThread(String payCode) 
	{
	    // The pay call is posted to the UI thread through PayRunnable, which also records the code
	    // in CUWo.unipayCode.
	    MainActivity.activity.runOnUiThread(new PayRunnable(this,payCode));	    
	}
	
	@Override
	public final void pay(int index) 
	{	
		// Indices 0 to 12 and 16 pick a path by carrier. CHINA_UNICOM runs a code on the UI
		// thread, CHINA_TELECOM calls CTEStore.Pay with a toolsAlias map, and any other code calls
		// CMGC.cmgcPay. For example, index 2 sends toolsAlias 5057193 on CHINA_TELECOM, "018" on
		// CHINA_UNICOM and "003" otherwise. An index with no case does nothing.
		switch (index) 
		{
			case 0:
			    if (AssetLoader.appInfo.getCarrierCode () == CHINA_UNICOM) 
			    {			    
			    	runPayOnUiThread ("006");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
				   	 HashMap<String,String> map = new HashMap <String,String>();
				   	 map.put("toolsAlias", "5057191");
				   	 CTEStore.Pay(map);
				   	 break;
			    }
		        CMGC.cmgcPay("001");
				break;
			case 1:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {	
					runPayOnUiThread("017");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> maps = new HashMap <String,String>();
			    	maps.put("toolsAlias", "5057192");
					CTEStore.Pay(maps);	
				   	break;
			    }
	        	CMGC.cmgcPay("002");
	        	break;
	        case 2:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			   	 	runPayOnUiThread("018");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
					HashMap<String,String> mapss = new HashMap <String,String>();
					mapss.put("toolsAlias", "5057193");
					CTEStore.Pay(mapss);	
			    	break;
			    }
	        	CMGC.cmgcPay("003");
	        	break;
	        case 3:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("019");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134153");
					CTEStore.Pay(mapss);	
			    	break;
			    }
				CMGC.cmgcPay("004");
				break;
			case 4:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("020");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {			    	
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134154");
					CTEStore.Pay(mapss);	
			    	break;
			    }
				CMGC.cmgcPay("005");
				break;
			case 5:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			   	 runPayOnUiThread("015");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134151");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("006");
				break;
			case 6:
			 	if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("011");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5124374");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("007");
				break;
			case 7:
				 	if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
				    {
				    	runPayOnUiThread("012");
				        break;
				    }
				    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
				    {
				    	HashMap<String,String> mapss = new HashMap <String,String>();
				    	mapss.put("toolsAlias", "5124375");
						CTEStore.Pay(mapss);
				    	break;
				    }
					CMGC.cmgcPay("008");
					break;
			case 8:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("013");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5124376");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("009");
				break;
			case 9:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("016");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134156");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("010");
				break;
			case 10:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			    	runPayOnUiThread("022");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134152");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("011");
				break;
			case 11:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			    	runPayOnUiThread("023");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5124373");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("012");
				break;
			case 12:
				if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("024");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5134155");
					CTEStore.Pay(mapss);
			    	break;
			    }
				CMGC.cmgcPay("013");
				break;
			// Indices 13, 14 and 15 skip the carrier check and all send "015" to CMGC.
			case 13:
				CMGC.cmgcPay("015");
				break;
			case 14:
				CMGC.cmgcPay("015");
				break;
			case 15:
				CMGC.cmgcPay("015");
				break;
			case 16:
			 	if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
			    {
			        runPayOnUiThread("025");
			        break;
			    }
			    else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
			    {
			    	System.out.println("ESPAY_CODE14:5152502");
			    	HashMap<String,String> mapss = new HashMap <String,String>();
			    	mapss.put("toolsAlias", "5152502");
					CTEStore.Pay(mapss);
			    	break;
			    }
				// Index 16 uses CMGC code "014". The CMGC code is index+1 only for indices 0 to
				// 12.
				CMGC.cmgcPay("014");
				break;
		}
	}
	
	@Override
	public final boolean isChineseMainland() 
	{
		// Any carrier code other than NO_CARRIER counts as mainland. Because getCarrierCode
		// returns NO_CARRIER only for a null subscriber ID, the locale checks for language "zh"
		// and country "CN" decide only in that case.
		if (getCarrierCode()==CHINA_MOBILE) return true;
		else if (getCarrierCode ()==CHINA_UNICOM) return true;
		else if (getCarrierCode ()==CHINA_TELECOM) return true;
		else if (!getLanguage().equals("zh")) return false;
		if (!Locale.getDefault ().getCountry ().equals ("CN")) return false;
        return true;
	}

	@Override
	public final void showExitOffer() 
	{
		// Inside the mainland, the GameUnit config value isQuitOfferWall chooses between the
		// more-games page and posting message 0 to the ActivityContext. Outside it, the more-games
		// page always opens. getConfig must return non-null for that key, since equals is called
		// on its result.
		if (AssetLoader.appInfo.isChineseMainland())
		{
			if (AssetLoader.gameUnitListener.getConfig("isQuitOfferWall").equals("true"))
			{
				AssetLoader.gameUnitListener.openMoreGame(Config.gameId);
			}
	        else
		    {
				context.sendEmptyMessage(0);
	        }
		}
		else 
		{
			AssetLoader.gameUnitListener.openMoreGame(Config.gameId);
		}
	}
	
	@Override
	public final void showMoreApps() 
	{
		CheckTool.more(MainActivity.activity);
	}


	@Override
	public final boolean isNetworkConnected() 
	{
		// Returns true only when an active network exists and reports connected; a missing service
		// or any exception gives false.
		try
		{
            ConnectivityManager connectivity = (ConnectivityManager)MainActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null)
            {
                return false;
            }
            else
            {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected())
                {		                	
                    return true;
                }
            }
            return false;
		}
		catch (Exception ex)
		{
        }
        return false;
    }

	@Override
	public final boolean isWifiConnected() 
	{
        // Only the active network's type is checked, not whether it is connected; isMobileNetwork
        // applies the same test for TYPE_MOBILE.
        ConnectivityManager connectivity = (ConnectivityManager) MainActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) 
        {
            return true;
        }
        else
        {
        	return false;
        }
	}

	@Override
	public final boolean isMobileNetwork() 
	{		
		 ConnectivityManager connectivity = (ConnectivityManager) MainActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo info = connectivity.getActiveNetworkInfo();	       
         if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) 
         {
             return true;
         }
         else
         {
         	return false;
         }
	}
	
	@Override
	public final String getLanguage()
	{
	    // Returns the default locale's language code, such as "zh", which isChineseMainland
	    // compares against.
	    Locale locale  = Locale.getDefault();
	    String language = locale.getLanguage();
	    return language;
	}

	@Override
	public final boolean isScreenOn() 
	{
		return ScreenBroadcastReceiver.screenOn;
	}
	
	@Override
	public final void reportUmengEvent(String eventName) 
	{
		com.umeng.a.a_2.a(MainActivity.activity, eventName);
	}
	
	@Override
	public final void initIab()
	{
		// Any existing static billingHelper is replaced, debug logging is turned on, and
		// startSetup reports its result to IabSetupListener, which sets billingAvailable.
		Log.d(billingTag, "Creating IAB helper.");
		String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billingHelper=new IabHelper(MainActivity.activity, base64EncodedPublicKey);
	    billingHelper.enableDebugLogging(true); 
        Log.d(billingTag, "Starting setup.");
	    IabSetupListener iabSetupListener=new IabSetupListener(this);
	    billingHelper.startSetup(iabSetupListener);
	}
	
	@Override
	public final void disposeIab()
	{
		// When setup was reported unavailable, the helper is neither disposed nor cleared.
		if (billingAvailable)
		{
		    Log.d(billingTag, "Destroying helper.");
		    if (billingHelper != null)
		    {
		    	billingHelper.dispose();
		    }
		    // Once the static field is cleared, initIab must run again before another purchase can
		    // be launched.
		    billingHelper = null;
		}
	}
	
	@Override
	public final void onUmengResume() 
	{
		com.umeng.a.a_2.a(MainActivity.activity);
	}


	@Override
	public final void onUmengPause() 
	{
		com.umeng.a.a_2.b(MainActivity.activity);
	}

	@Override
	public final void downloadSilently(String fileName) 
	{
		// Each call creates and starts its own SilentDownLoadTool for the named file.
		SilentDownLoadTool tool = new SilentDownLoadTool(fileName,(MainActivity.activity)); 
		tool.start (); 
	}

	@Override
	public final int[][] getPayInfo() 
	{
		// Picks the price table by carrier: CUWo for CHINA_UNICOM, CTEStore for CHINA_TELECOM, and
		// CMMM for anything else.
		if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
		{
			return CUWo.payInfo;
		}
		else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
		{
	    	return CTEStore.payInfo;
	    }
		return CMMM.payInfo;
	}
	
	@Override
	public final int[] getPresents() 
	{
		// The presents table is chosen with the same carrier rule as getPayInfo.
		if (AssetLoader.appInfo.getCarrierCode ()==CHINA_UNICOM)
		{
			return CUWo.presents;
		}
		else if (AssetLoader.appInfo.getCarrierCode ()==CHINA_TELECOM)
		{
	    	return CTEStore.presents;
	    }
		return CMMM.presents;
	}

	@Override
	public final void showToast(String text)
	{
		// Toasts go through notifyTipShown (message 1), and showMessage goes through notifyLongTip
		// (message 2).
		notifyTipShown(text);
	}

	@Override
	public final void showMessage(String text)
	{
		notifyLongTip(text);
	}

	@Override
	public final void refresh()
	{
		MainActivity.activity.applyWindowState();
	}

	@Override
	public final void onBackKey()
	{
		// The back key leads to the same exit-offer decision as showExitOffer.
		showExitOffer();
	}

	/**
	 * These predicates are aliases. Bonus visibility follows the screen flag, bonus chance follows
	 * an active mobile network, and isHard and canDownload both follow an active Wi-Fi network.
	 */
	@Override
	public final boolean shouldShowBonus()
	{
		return isScreenOn();
	}

	@Override
	public final boolean hasBonusChance()
	{
		return isMobileNetwork();
	}

	@Override
	public final boolean isHard()
	{
		return isWifiConnected();
	}

	@Override
	public final boolean canDownload()
	{
		return isWifiConnected();
	}
}
