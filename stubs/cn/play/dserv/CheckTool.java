/*
 * Stand-in for the Telecom game service's "more games" page (not to be had): a plain stand-in
 * that writes the request to the log under the tag "dserv" instead of opening the page.
 */
package cn.play.dserv;

import android.content.Context;
import android.util.Log;

public final class CheckTool
{
    private CheckTool()
    {
    }

    public static void more(Context context)
    {
        Log.i("dserv", "more games");
    }
}
