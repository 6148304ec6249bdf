/*
 * Receives callbacks from the purchase SDK. When billing finishes, the status code decides between
 * crediting the purchase through CMMM and reporting the failure, and either way the MainActivity
 * progress dialog is dismissed. A failure also tells Config and asks the registered asset registry
 * to run initIab again. When init finishes, an INIT_FINISH message is posted to IAPHandler, which
 * dismisses the same dialog on the handler's thread. The download, apply, query and unsubscribe
 * callbacks do nothing.
 */
package main.pay.mmiap;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import app.Config;

import java.util.HashMap;

import main.fm.cs.en.cc.MainActivity;
import main.pay.CMMM;

import mm.purchasesdk.Purchase;

public class IAPListener implements mm.purchasesdk.OnPurchaseListener
{
	private IAPHandler iapHandler;
	private final String TAG="IAPListener";
    private MainActivity context;
	public IAPListener(Context context, IAPHandler iapHandler)
	{
		// Both this cast and the one in IAPHandler require the context to be a MainActivity.
		this.context=(MainActivity)context;
		this.iapHandler=iapHandler;
	}	

	@Override
	public void onAfterApply() 
	{
		
	}

	@Override
	public void onAfterDownload()
	{
		
	}

	@Override
	public void onBeforeApply()
	{
		
	}

	@Override
	public void onBeforeDownload() 
	{		
				
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1)
	{
		Log.d(TAG,"billing finish, status code = " + code);
		
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		// these status codes count as a successful payment
		if(code == 102 || code == 104 || code==1001)  
		{
			CMMM.mmIAP_Succes();
		}
		else
		{
			// The null checks let a failed payment be handled even before Config.instance or the
			// asset registry has been assigned.
			if (Config.instance != null)
				Config.instance.onPurchaseFailed();
			if (Config.assetRegistry!=null)
				Config.assetRegistry.initIab();
		}

	    context.dismissProgressDialog(); 
	    System.out.println("\u8ba2\u8d2d\u7ed3\u679c\uff1a\u8ba2\u8d2d\u6210\u529f\uff01");
	}

	@Override
	public void onInitFinish(int status)
	{
		Log.d(TAG,"Init finish, status code = "+status);
		
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		
		// The message carries a fixed prefix plus the SDK's reason text for the status;
		// sendToTarget queues it so handleMessage runs on the handler's own thread.
		msg.obj="\u521d\u59cb\u5316\u7ed3\u679c\uff1a"+Purchase.getReason(status);
		
		msg.sendToTarget();
		
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1)
	{

	}

	@Override
	public void onUnsubscribeFinish(int code)
	{

	}

}
