/*
 * Runnable that AndroidTools.runPayOnUiThread posts to the UI thread. It starts a payment through
 * the Utils instance with a new CUWo.PayResultListener, then stores the pay code in
 * CUWo.unipayCode.
 */
package main.platform.tools;

import com.unicom.dcLoader.Utils;

import main.fm.cs.en.cc.MainActivity;
import main.pay.CUWo;

final class PayRunnable implements Runnable
{
	final AndroidTools tools;
	private final String payCode;
	
	PayRunnable(AndroidTools tools, String payCode)
	{
		this.tools=tools;
		this.payCode = payCode;
	}

	@Override
	public final void run()
	{
        Utils.getInstances().pay(MainActivity.activity, payCode, new CUWo.PayResultListener());
        CUWo.unipayCode=payCode;				
	}

	
}
