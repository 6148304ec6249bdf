package main.platform.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Follows the screen going on and off; MainActivity registers it while it lives. */
public class ScreenBroadcastReceiver extends BroadcastReceiver
{
	public static boolean screenOn = true;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
		{
			screenOn = true;
		}
		else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
		{
			screenOn = false;
		}
	}
}
