/*
 * Receives the IabHelper setup result that AndroidTools.initIab requested and records it in
 * billingAvailable, false on failure and true on success, which gates startInAppPurchase and
 * disposeIab.
 */
package main.platform.tools;

import android.util.Log;

import com.android.vending.billing.util.IabHelper.OnIabSetupFinishedListener;
import com.android.vending.billing.util.IabResult;

final class IabSetupListener implements OnIabSetupFinishedListener
{
	final AndroidTools tools;
	
	IabSetupListener(AndroidTools tools)
	{
		this.tools=tools;
	}

	@Override
	public final void onIabSetupFinished(IabResult result)
	{
		Log.d("iab", "Setup finished.");
		if (!result.isSuccess())
		{
		    Log.d("iab", "Problem setting up in-app billing: " + result);
			tools.billingAvailable=false;	
		    return;
		}	    
		Log.d("iab", "Setup successful. Querying inventory.");  
		tools.billingAvailable=true;
	}
}
