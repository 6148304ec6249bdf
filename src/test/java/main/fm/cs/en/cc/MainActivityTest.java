/*
 * Starts MainActivity under Robolectric and exercises the platform services it installs: the
 * AssetRegistry in AssetLoader.appInfo and the GameUnitListener in AssetLoader.gameUnitListener.
 * Device conditions such as subscriber id, active network, memory info and default locale are set
 * through Robolectric shadows. Work posted to the main looper only takes effect after idle(), so
 * tests call it between an action and its check. The service keeps its data in the game_unit
 * shared preferences, which tests write directly to supply server config, issued codes and top
 * lists.
 */
package main.fm.cs.en.cc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import app.Config;
import app.GameAssets;
import app.GameState;
import app.bridge.AssetLoader;
import app.bridge.AssetRegistry;
import app.bridge.GameUnitListener;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import main.fm.cs.en.FmGame;
import main.platform.tools.AndroidTools;
import main.platform.tools.GameUnitBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The Android start and the platform services, from the started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    ActivityController<MainActivity> controller;
    MainActivity activity;
    AssetRegistry tools;
    GameUnitListener service;
    final Locale locale = Locale.getDefault();

    @Before
    public void setUp()
    {
        // Set before the activity is built so the libGDX Android backend does not try to load
        // native libraries on the JVM.
        GdxNativesLoader.disableNativesLoading = true;
        // Granted before the activity starts, since reading the subscriber id needs the
        // phone-state permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tools = AssetLoader.appInfo;
        service = AssetLoader.gameUnitListener;
        // Replaces the message table with readable entries that the activation test matches, e.g.
        // the reward tip is the third entry followed by the amount, giving "get money×5000".
        GameAssets.getInstance().activationMessages = new String[] {"empty", "Invalid code", "get money×", "wait", "input"};
    }

    @After
    public void tearDown()
    {
        // The default locale is JVM-wide and several tests change it, so it is put back after each
        // test.
        Locale.setDefault(locale);
    }

    void idle()
    {
        // Runs every task queued on the main looper, where the services post toasts, dialogs and
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void sim(String imsi)
    {
        // Sets the subscriber id the shadowed TelephonyManager reports; with null it reports none.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
    }

    void network(int type)
    {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network; any other type installs a connected network
        // of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    SharedPreferences serviceData()
    {
        return activity.getSharedPreferences("game_unit", Context.MODE_PRIVATE);
    }

    String log(String tag)
    {
        // Joins the messages under the tag, each followed by ';', so an empty string means nothing
        // was logged.
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            s.append(item.msg).append(';');
        }
        return s.toString();
    }

    @Test
    public void startsTheGameWithThePlatformObjectsInPlace()
    {
        assertSame(activity, MainActivity.activity);
        assertSame(activity, Gdx.app);
        assertTrue(activity.getApplicationListener() instanceof FmGame);
        assertTrue(tools instanceof AndroidTools);
        assertSame(tools, Config.assetRegistry);
        assertTrue(service instanceof GameUnitBridge);
        // The MM billing reports its start through IAPHandler, which hides the progress dialog.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void platformQueriesAnswerFromTheDevice()
    {
        assertEquals("1.0", tools.getVersionName());
        assertEquals("FM Shooter", tools.getAppName());
        assertEquals("main.fm.cs.en", tools.getPackageName());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 300 MiB in bytes, which getFreeMemoryMb is expected to report as exactly 300.0.
        memory.availMem = 300L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(300.0, tools.getFreeMemoryMb(), 0);
        assertTrue(tools.getAvailableMemoryKb() > 0);
        int[] carriers = new int[4];
        // Each id is read in turn and paired by position with the expected codes below, including
        // 0 when no id is set.
        String[] imsis = {"460001234567890", "460011234567890", "460031234567890", null};
        for (int i = 0; i < imsis.length; i++)
        {
            sim(imsis[i]);
            carriers[i] = tools.getCarrierCode();
        }
        assertArrayEquals(new int[] {46002, 46001, 46003, 0}, carriers);
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(tools.isNetworkConnected() && tools.isWifiConnected() && !tools.isMobileNetwork());
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(tools.isNetworkConnected() && !tools.isWifiConnected() && tools.isMobileNetwork());
        network(-1);
        assertFalse(tools.isNetworkConnected() || tools.isWifiConnected() || tools.isMobileNetwork());
        // getLanguage is expected to return only the language part of the locale, here "fr".
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr", tools.getLanguage());
        assertTrue(tools.isScreenOn());
        // The screen state follows these broadcasts only after the looper delivers them to the
        // receiver.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(tools.isScreenOn());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(tools.isScreenOn());
    }

    @Test
    public void mainlandIsASimOfAChineseCarrierOrElseChineseInChina()
    {
        // A carrier SIM decides on its own, even under a US locale; without a SIM id only the
        // CHINA locale counts, and TAIWAN does not.
        sim("460031234567890");
        Locale.setDefault(Locale.US);
        assertTrue(tools.isChineseMainland());
        sim(null);
        assertFalse(tools.isChineseMainland());
        Locale.setDefault(Locale.TAIWAN);
        assertFalse(tools.isChineseMainland());
        Locale.setDefault(Locale.CHINA);
        assertTrue(tools.isChineseMainland());
    }

    @Test
    public void tipsAndMessagesShowOnTheUiThread()
    {
        // Both calls only post to the UI thread, so no toast exists until idle runs; the tip uses
        // the short duration and the message the long one.
        tools.notifyTipShown("tip one");
        tools.showMessage("a longer message");
        assertNull(ShadowToast.getLatestToast());
        idle();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(2, toasts.size());
        assertTrue(ShadowToast.showedToast("tip one"));
        assertEquals(Toast.LENGTH_SHORT, toasts.get(0).getDuration());
        assertEquals("a longer message", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toasts.get(1).getDuration());

        tools.openUrl("http://localhost/page");
        // openUrl starts a VIEW intent that carries the URL as its data.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/page", view.getDataString());

        // Full-screen changes are also applied on the UI thread, so the window flag is checked
        // only after idle.
        tools.setFullScreen(false);
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tools.setFullScreen(true);
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void backKeyOffersTheWallOrTheExitDialogByServerConfig()
    {
        sim("460021234567890");
        // With a SIM id set and the config flag true, back opens the offer wall: a "more games"
        // log line with the game id appears and no dialog is showing.
        serviceData().edit().putString("config.isQuitOfferWall", "true").commit();
        tools.onBackKey();
        idle();
        assertEquals("more games " + Config.gameId + ";", log("game_unit"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the flag false, back shows an exit dialog whose positive button finishes the
        // activity.
        serviceData().edit().putString("config.isQuitOfferWall", "false").commit();
        tools.onBackKey();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOutsideTheMainlandOffersTheWall()
    {
        // No SIM id and a non-Chinese locale count as outside the mainland, where back goes to the
        // wall with no config flag set.
        sim(null);
        Locale.setDefault(Locale.UK);
        tools.onBackKey();
        idle();
        assertEquals("more games " + Config.gameId + ";", log("game_unit"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Issues a code for the service, enters it in the service's prompt and returns the tip shown. */
    String activate(String code, String key)
    {
        // Issued codes are stored under code.<gameId>.<code> with the reward key as the value; a
        // null key leaves the code unissued, so it must be rejected.
        if (key != null)
        {
            serviceData().edit().putString("code." + Config.gameId + "." + code, key).commit();
        }
        // Opens the service's input prompt; the code is typed into its EditText and confirmed with
        // the positive button, and the resulting toast text is returned.
        service.uploadActivationCode(Config.gameId, "me");
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(code);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String unlocked()
    {
        // Concatenates all four unlock tables so that one string comparison covers every flag.
        return Arrays.toString(Achievements.unlocked) + Arrays.toString(Achievements.bonusUnlocked)
                + Arrays.toString(GearUnlocks.unlocked) + Arrays.toString(RoleUnlocks.unlocked);
    }

    @Test
    public void activationCodesGrantTheirKeysReward()
    {
        // Small tables of 2, 1, 1 and 2 flags keep the all-unlocked string short.
        Achievements.unlocked = new boolean[2];
        Achievements.bonusUnlocked = new boolean[1];
        GearUnlocks.unlocked = new boolean[1];
        RoleUnlocks.unlocked = new boolean[2];
        GameState.updateDiamonds(100);
        String none = unlocked();

        // money5000 adds 5000 to the 100 already held, giving 5100, and unlocks nothing.
        assertEquals("get money×5000", activate("A1", "money5000"));
        assertEquals(5100, GameState.diamonds.get());
        assertEquals(none, unlocked());

        assertEquals("Invalid code", activate("B2", null));
        assertEquals(5100, GameState.diamonds.get());

        // vip-unlock sets every flag in all four tables and adds no diamonds.
        activate("C3", "vip-unlock");
        assertEquals(5100, GameState.diamonds.get());
        String all = "[true, true][true][true][true, true]";
        assertEquals(all, unlocked());

        // With the roles cleared first, vip-super is expected to set the flags again and also add
        // 1000000: 5100 + 1000000 = 1005100.
        Arrays.fill(RoleUnlocks.unlocked, false);
        assertEquals("get money×1000000", activate("D4", "vip-super"));
        assertEquals(1005100, GameState.diamonds.get());
        assertEquals(all, unlocked());
        // Saved: the tables and the balance read back.
        Arrays.fill(RoleUnlocks.unlocked, false);
        GameState.diamonds.set(0);
        GameState.loadRoles();
        GameState.loadExtras();
        assertEquals(all, unlocked());
        assertEquals(1005100, GameState.diamonds.get());
    }

    @Test
    public void topListReachesTheOnlineScreensFields()
    {
        // The top list is stored as a loosely quoted JSON array; the stored user name "me" picks
        // which row becomes lastResult.
        serviceData().edit().putString("userName", "me")
                .putString("top.t", "[{name:a,win:1,lose:3},{name:me,win:2,lose:1},{name:b,win:5,lose:0}]").commit();
        Config.resultRows = null;
        Config.lastResult = null;
        // The result arrays are filled only after idle, so they are still null right after the
        // call.
        service.getTopScaleList("t", "k", "2", "0", "100");
        assertNull(Config.resultRows);
        idle();
        // Rows come back ordered b, me, a with ranks 1 to 3; the fourth column is wins over games
        // as a percentage with two decimals, e.g. me: 2 / (2 + 1) = 66.67 and a: 1 / 4 = 25.00.
        assertEquals("[[b, 5, 0, 100.00, 1], [me, 2, 1, 66.67, 2], [a, 1, 3, 25.00, 3]]",
                Arrays.deepToString(Config.resultRows));
        assertEquals("[me, 2, 1, 66.67, 2]", Arrays.toString(Config.lastResult));
    }

    @Test
    public void serviceSharesNamesTheUserAndAnswersConfigAndNotice()
    {
        service.share("my score");
        // share starts a chooser whose wrapped SEND intent carries the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("", service.getUserName());
        service.setUserName("ace");
        assertEquals("ace", service.getUserName());
        // Config values are read from config.<key> and answer "false" while unset; the notice is
        // read from notice.<gameId> and is null while unset.
        assertEquals("false", service.getConfig("isSilentDownload"));
        assertNull(service.getGameContent());
        serviceData().edit().putString("config.isSilentDownload", "true")
                .putString("notice." + Config.gameId, "new levels").commit();
        assertEquals("true", service.getConfig("isSilentDownload"));
        assertEquals("new levels", service.getGameContent());
        // showMoreApps logs "more games" under the dserv tag, without the game id that the
        // back-key path adds.
        tools.showMoreApps();
        assertEquals("more games;", log("dserv"));
    }

    @Test
    public void analyticsAndTheSilentDownloadReachTheirStandIns() throws Exception
    {
        tools.reportUmengEvent("silentDownload");
        // The log shows the activity's own lifecycle hooks also report, starting with the resume
        // from setup, with the event in between.
        controller.pause().resume();
        assertEquals("resume MainActivity;event silentDownload;pause MainActivity;resume MainActivity;",
                log("analytics"));

        File source = File.createTempFile("pack", ".bin");
        FileWriter w = new FileWriter(source);
        w.write("data");
        w.close();
        // Copies from a local file URL into the files directory under the same name; the loop
        // waits up to about two seconds for the file before checking its four bytes.
        tools.downloadSilently(source.toURI().toString());
        File target = new File(activity.getFilesDir(), source.getName());
        for (int i = 0; i < 100 && !target.exists(); i++)
        {
            Thread.sleep(20);
        }
        assertEquals(4, target.length());
        source.delete();
    }
}
