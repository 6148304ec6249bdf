/*
 * Stand-in for the China Telecom billing SDK (not to be had; main.pay.CTEStore is its only
 * caller). It answers on the calling thread, with the tools alias it was asked for, and always
 * ends "not paid" unless a test calls testAnswerPaid(true).
 */
package telecom.billing;

import android.app.Activity;

public final class TelecomBilling
{
	/** How a purchase by tools alias ended. */
	public interface PayListener
	{
		void paySucceeded(String toolsAlias);

		void payFailed(String toolsAlias, int code);
	}

	public static final int NOT_PAID = 1;

	private static boolean paid;

	private TelecomBilling()
	{
	}

	public static void pay(Activity activity, String toolsAlias, PayListener listener)
	{
		if (paid)
		{
			listener.paySucceeded(toolsAlias);
		}
		else
		{
			listener.payFailed(toolsAlias, NOT_PAID);
		}
	}

	/** Test hook: whether the next purchases are paid. */
	public static void testAnswerPaid(boolean answer)
	{
		paid = answer;
	}
}
