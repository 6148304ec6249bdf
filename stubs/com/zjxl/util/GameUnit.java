/*
 * Stand-in for the publisher's service SDK (not to be had). It answers from the service's data
 * kept on the device, in the shared preferences file "game_unit" (nothing is sent anywhere):
 *   userName             the player's name ("" until set)
 *   config.<key>         a server setting ("false" when absent)
 *   notice.<gameId>      the game's notice text (none when absent)
 *   code.<gameId>.<code> the reward key of an issued activation code; a code is taken once
 *   top.<gameId>         the top list: a JSON array of {"name", "win", "lose"}
 *   config.moreGameUrl   the page of the "more games" offer wall, shown in the game's own web view
 *                        (MainActivity.showWebPage, which joins the page to the game's JsBridge);
 *                        without it the wall only writes to the log under "game_unit".
 */
package com.zjxl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import com.zjxl.model.Game;

import main.fm.cs.en.cc.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameUnit
{
    private static final String TAG = "game_unit";
    private static Context context;

    private GameUnit()
    {
    }

    private static SharedPreferences prefs()
    {
        return context.getSharedPreferences("game_unit", Context.MODE_PRIVATE);
    }

    public static void init(Activity activity, int version, String gameId)
    {
        context = activity.getApplicationContext();
    }

    public static String getUserName()
    {
        return prefs().getString("userName", "");
    }

    public static void setUserName(String userName)
    {
        prefs().edit().putString("userName", userName).commit();
    }

    public static String getConfig(String key)
    {
        return prefs().getString("config." + key, "false");
    }

    /** The game's notice, or null when there is none. */
    public static Game getGame(Activity activity, String gameId)
    {
        String notice = prefs().getString("notice." + gameId, null);
        return notice == null ? null : new Game(notice);
    }

    public static int openMoreGame(Activity activity, String gameId)
    {
        Log.i(TAG, "more games " + gameId);
        String url = prefs().getString("config.moreGameUrl", null);
        if (url != null && activity instanceof MainActivity)
        {
            ((MainActivity) activity).showWebPage(url);
        }
        return 0;
    }

    public static void share(Activity activity, String text)
    {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** Asks the player for a code and tells the callback how it was judged. */
    public static void uploadActivationCode(final Activity activity, final GameUnitInterface callback,
            final String gameId, String userName)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final EditText input = new EditText(activity);
                new AlertDialog.Builder(activity).setTitle("Activation code").setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                judge(callback, gameId, input.getText().toString().trim());
                            }
                        }).setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }

    private static void judge(GameUnitInterface callback, String gameId, String code)
    {
        String slot = "code." + gameId + "." + code;
        String key = prefs().getString(slot, null);
        if (key == null)
        {
            callback.UploadActivationCode("0", "", code);
            return;
        }
        prefs().edit().remove(slot).commit();
        callback.UploadActivationCode("1", key, code);
    }

    /**
     * Sends message what to the handler with the top list as a JSON object: "list" holds page
     * pageId of scaleType rows, each {"name", "win", "lose", "rate" (percent, two decimals),
     * "rank"}, by most wins; "mine" is the player's row, rank "0" when the player has none.
     */
    public static void getTopScaleList(Activity activity, Handler handler, int what, String gameId,
            String userId, String passWord, String pageId, String scaleType)
    {
        try
        {
            JSONArray board = new JSONArray(prefs().getString("top." + gameId, "[]"));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (int i = 0; i < board.length(); i++)
            {
                rows.add(board.getJSONObject(i));
            }
            Collections.sort(rows, new Comparator<JSONObject>()
            {
                @Override
                public int compare(JSONObject a, JSONObject b)
                {
                    return b.optInt("win") - a.optInt("win");
                }
            });
            String me = getUserName();
            JSONObject mine = row(me, 0, 0, 0);
            JSONArray list = new JSONArray();
            int size = Integer.parseInt(scaleType);
            int first = Integer.parseInt(pageId) * size;
            for (int i = 0; i < rows.size(); i++)
            {
                JSONObject r = rows.get(i);
                JSONObject out = row(r.getString("name"), r.getInt("win"), r.getInt("lose"), i + 1);
                if (i >= first && i < first + size)
                {
                    list.put(out);
                }
                if (r.getString("name").equals(me))
                {
                    mine = out;
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("list", list);
            answer.put("mine", mine);
            handler.sendMessage(handler.obtainMessage(what, answer.toString()));
        }
        catch (JSONException e)
        {
            Log.e(TAG, "top list unreadable", e);
        }
    }

    private static JSONObject row(String name, int win, int lose, int rank) throws JSONException
    {
        double rate = win + lose > 0 ? win * 100.0 / (win + lose) : 0;
        JSONObject row = new JSONObject();
        row.put("name", name);
        row.put("win", String.valueOf(win));
        row.put("lose", String.valueOf(lose));
        row.put("rate", String.format(Locale.US, "%.2f", rate));
        row.put("rank", String.valueOf(rank));
        return row;
    }
}
