/*
 * Stand-in for the Unicom SDK's application class (not to be had). The manifest names it as the
 * application, so it holds the application context from the start for CUWo.initUniPay.
 */
package com.android.tiger;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application
{
    private static Context context;

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext()
    {
        return context;
    }
}
