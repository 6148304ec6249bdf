/*
 * Stand-in for the Google in-app billing helper (not to be had). It keeps only the members the
 * project calls and answers on the calling thread. Setup succeeds unless a test calls
 * testSetupFails(true); a purchase always ends "not paid" unless a test calls
 * testAnswerPaid(true). A bought item stays owned, and cannot be bought again, until consumed.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper
{
    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener
    {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_ALREADY_OWNED = 7;

    private static boolean paid;
    private static boolean setupFails;

    private final Set<String> owned = new HashSet<String>();

    public IabHelper(Context context, String base64PublicKey)
    {
    }

    /** Nothing is logged here. */
    public void enableDebugLogging(boolean enable)
    {
    }

    public void startSetup(OnIabSetupFinishedListener listener)
    {
        if (setupFails)
        {
            listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, "billing unavailable"));
        }
        else
        {
            listener.onIabSetupFinished(new IabResult(OK, "setup done"));
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener)
    {
        if (owned.contains(sku))
        {
            listener.onIabPurchaseFinished(new IabResult(ITEM_ALREADY_OWNED, "item already owned"), null);
        }
        else if (paid)
        {
            owned.add(sku);
            listener.onIabPurchaseFinished(new IabResult(OK, "paid"), new Purchase(sku));
        }
        else
        {
            listener.onIabPurchaseFinished(new IabResult(USER_CANCELED, "not paid"), null);
        }
    }

    /** No purchase here waits for an activity result, so none is handled. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
    {
        owned.remove(purchase.getSku());
        if (listener != null)
        {
            listener.onConsumeFinished(purchase, new IabResult(OK, "consumed"));
        }
    }

    /** Nothing to release here. */
    public void dispose()
    {
    }

    /** Test hook: whether the next purchases are paid. */
    public static void testAnswerPaid(boolean answer)
    {
        paid = answer;
    }

    /** Test hook: whether setup reports billing as unavailable. */
    public static void testSetupFails(boolean fails)
    {
        setupFails = fails;
    }
}
