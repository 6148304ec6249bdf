/*
 * Stand-in for the Unicom billing SDK (not to be had). It keeps only the members the project
 * calls. A payment answers later on the main looper, as a payment screen would, and always ends
 * "not paid" unless a test calls testAnswerPaid(true).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Utils
{
    /** How a payment ended: flag 1 is paid. */
    public interface UnipayPayResultListener
    {
        void PayResult(String payCode, int flag, int flag2, String msg);
    }

    public static final int PAID = 1;
    public static final int NOT_PAID = 2;

    private static final Utils INSTANCE = new Utils();
    private static boolean paid;

    private Utils()
    {
    }

    public static Utils getInstances()
    {
        return INSTANCE;
    }

    /** Nothing to set up here. */
    public void initSDK(Context context, UnipayPayResultListener listener)
    {
    }

    public void pay(Context context, final String payCode, final UnipayPayResultListener listener)
    {
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (answer)
                {
                    listener.PayResult(payCode, PAID, 0, "paid");
                }
                else
                {
                    listener.PayResult(payCode, NOT_PAID, 0, "not paid");
                }
            }
        });
    }

    /** Test hook: whether the next payments are paid. */
    public static void testAnswerPaid(boolean answer)
    {
        paid = answer;
    }
}
