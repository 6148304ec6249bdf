/*
 * Stand-in for the analytics SDK (not to be had): a plain stand-in that writes each event and
 * each resume and pause report to the log under the tag "analytics" instead of sending it.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class a_2
{
    private static final String TAG = "analytics";

    private a_2()
    {
    }

    /** An event. */
    public static void a(Context context, String event)
    {
        Log.i(TAG, "event " + event);
    }

    /** The activity resumed. */
    public static void a(Context context)
    {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** The activity paused. */
    public static void b(Context context)
    {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}
