package main.fm.cs.en.cc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.Config;

import java.util.LinkedList;

import main.fm.cs.en.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform side's handler on the UI thread. Messages: 0 the exit dialog, 1 the next tip as a
 * short toast, 2 the next tip as a long toast, 4 the applied activation code, 6 the service's top
 * list (a JSON text, see readTopList).
 */
public final class ActivityContext extends Handler
{
	private final Activity activity;
	private final LinkedList<String> tips = new LinkedList<String>();
	private String userId;
	private String activationCode;

	public ActivityContext(Activity activity)
	{
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	/** Queues the text of the next tip message. */
	public void showTip(String tip)
	{
		synchronized (tips)
		{
			tips.add(tip);
		}
	}

	public void applyActivationCode(String gameId, String userId, String activationCode)
	{
		this.userId = userId;
		this.activationCode = activationCode;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				showExitDialog();
				break;
			case 1:
				Toast.makeText(activity, nextTip(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(activity, nextTip(), Toast.LENGTH_LONG).show();
				break;
			case 4:
				new AlertDialog.Builder(activity)
						.setMessage(activity.getString(R.string.activation_code, userId, activationCode))
						.setPositiveButton(android.R.string.ok, null).show();
				break;
			case 6:
				readTopList((String) msg.obj);
				break;
			default:
				break;
		}
	}

	private String nextTip()
	{
		synchronized (tips)
		{
			return tips.poll();
		}
	}

	private void showExitDialog()
	{
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(R.string.exit_message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						activity.finish();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * The answer is {"list": [row, ...], "mine": row}, each row {"name", "win", "lose", "rate",
	 * "rank"}; rank "0" means the player has none. The rows go to Config.resultRows and the
	 * player's to Config.lastResult, each as name, win, lose, rate, rank.
	 */
	private void readTopList(String answer)
	{
		try
		{
			JSONObject top = new JSONObject(answer);
			JSONArray list = top.getJSONArray("list");
			String[][] rows = new String[list.length()][];
			for (int i = 0; i < rows.length; i++)
			{
				rows[i] = row(list.getJSONObject(i));
			}
			JSONObject mine = top.optJSONObject("mine");
			Config.lastResult = mine == null ? null : row(mine);
			Config.resultRows = rows;
		}
		catch (JSONException e)
		{
			Log.e("ActivityContext", "unreadable top list", e);
		}
	}

	private static String[] row(JSONObject row) throws JSONException
	{
		return new String[] { row.getString("name"), row.getString("win"), row.getString("lose"),
				row.getString("rate"), row.getString("rank") };
	}
}
