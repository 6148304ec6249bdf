/*
 * Stand-in for the China Mobile game billing SDK (not to be had). It keeps only the members the
 * project calls. Billing always answers "not paid" unless a test calls testAnswerPaid(true); the
 * music permission is on unless a test calls testMusicEnabled(false).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public final class GameInterface
{
    /** How a billing request ended. */
    public interface IPayCallback
    {
        void onResult(int resultCode, String billingIndex, Object extra);
    }

    public static final int PAID = 1;
    public static final int NOT_PAID = 2;

    private static boolean paid;
    private static boolean musicEnabled = true;

    private GameInterface()
    {
    }

    /** Nothing to set up here. */
    public static void initializeApp(Activity activity)
    {
    }

    public static boolean isMusicEnabled()
    {
        return musicEnabled;
    }

    /** Answers on the calling thread, with the billing index it was asked for. */
    public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
            String cpParam, IPayCallback callback)
    {
        callback.onResult(paid ? PAID : NOT_PAID, billingIndex, null);
    }

    /** Test hook: whether the next bills are paid. */
    public static void testAnswerPaid(boolean answer)
    {
        paid = answer;
    }

    /** Test hook: whether the SIM has the game music permission. */
    public static void testMusicEnabled(boolean enabled)
    {
        musicEnabled = enabled;
    }
}
