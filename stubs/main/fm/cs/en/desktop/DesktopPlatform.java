/*
 * Stand-in for the phone and the publisher's service SDK on the desktop. Toasts and messages are
 * printed, the carrier comes from the setting fm.carrier (0 for none), billing always answers
 * "not paid", and the service answers from the player's local records.
 */
package main.fm.cs.en.desktop;

import app.Config;
import app.Events;
import app.bridge.AssetRegistry;
import app.bridge.GameUnitListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

public final class DesktopPlatform implements AssetRegistry, GameUnitListener
{
    private String userName = System.getProperty("user.name", "player");

    // ---- AssetRegistry ----

    @Override
    public void startInAppPurchase(String sku)
    {
        System.out.println("[billing] " + sku + ": not paid");
        failPurchase();
    }

    @Override
    public void pay(int index)
    {
        System.out.println("[billing] pay " + index + ": not paid");
        failPurchase();
    }

    private void failPurchase()
    {
        if (Config.instance != null)
        {
            Config.instance.onPurchaseFailed();
        }
    }

    @Override
    public String getVersionName()
    {
        return "1.0";
    }

    @Override
    public String getAppName()
    {
        return "FM";
    }

    @Override
    public double getFreeMemoryMb()
    {
        return Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0) + (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory()) / (1024.0 * 1024.0);
    }

    @Override
    public double getAvailableMemoryKb()
    {
        return getFreeMemoryMb() * 1024.0;
    }

    @Override
    public String getPackageName()
    {
        return "main.fm.cs.en";
    }

    @Override
    public void setFullScreen(boolean fullScreen)
    {
    }

    @Override
    public void openUrl(String url)
    {
        System.out.println("[url] " + url);
    }

    @Override
    public void notifyTipShown(String tip)
    {
        showToast(tip);
    }

    @Override
    public void notifyLongTip(String tip)
    {
        showToast(tip);
    }

    @Override
    public int getCarrierCode()
    {
        return Integer.getInteger("fm.carrier", 0);
    }

    @Override
    public boolean isChineseMainland()
    {
        return Locale.getDefault().getCountry().equals("CN");
    }

    @Override
    public void showExitOffer()
    {
        Gdx.app.exit();
    }

    @Override
    public void showMoreApps()
    {
        System.out.println("[more games]");
    }

    @Override
    public boolean isNetworkConnected()
    {
        return Boolean.parseBoolean(System.getProperty("fm.online", "true"));
    }

    @Override
    public boolean isWifiConnected()
    {
        return isNetworkConnected();
    }

    @Override
    public boolean isMobileNetwork()
    {
        return false;
    }

    @Override
    public String getLanguage()
    {
        return System.getProperty("fm.language", "en");
    }

    @Override
    public boolean isScreenOn()
    {
        return true;
    }

    @Override
    public void reportUmengEvent(String event)
    {
        System.out.println("[event] " + event);
    }

    @Override
    public void initIab()
    {
    }

    @Override
    public void disposeIab()
    {
    }

    @Override
    public void onUmengResume()
    {
    }

    @Override
    public void onUmengPause()
    {
    }

    @Override
    public void downloadSilently(String fileName)
    {
        System.out.println("[download] " + fileName);
    }

    @Override
    public int[][] getPayInfo()
    {
        return new int[0][];
    }

    @Override
    public int[] getPresents()
    {
        return new int[0];
    }

    @Override
    public void showToast(String text)
    {
        System.out.println("[toast] " + text);
    }

    @Override
    public void showMessage(String text)
    {
        System.out.println("[message] " + text);
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void onBackKey()
    {
        showExitOffer();
    }

    @Override
    public boolean shouldShowBonus()
    {
        return true;
    }

    @Override
    public boolean hasBonusChance()
    {
        return isMobileNetwork();
    }

    @Override
    public boolean isHard()
    {
        return isWifiConnected();
    }

    @Override
    public boolean canDownload()
    {
        return isWifiConnected();
    }

    // ---- GameUnitListener ----

    @Override
    public void init(String gameId)
    {
    }

    @Override
    public void uploadActivationCode(String gameId, String userName)
    {
        showMessage("activation needs the phone's service");
    }

    @Override
    public String getUserName()
    {
        return Events.getPreferences(".service").getString("userName", userName);
    }

    /** Kept across starts, as the phone's service keeps it. */
    @Override
    public void setUserName(String userName)
    {
        Preferences prefs = Events.getPreferences(".service");
        prefs.putString("userName", userName);
        prefs.flush();
    }

    @Override
    public int openMoreGame(String gameId)
    {
        showMoreApps();
        return 0;
    }

    @Override
    public void share(String text)
    {
        System.out.println("[share] " + text);
    }

    @Override
    public String getGameContent()
    {
        return null;
    }

    @Override
    public void applyActivationCode(String gameId, String userId, String code)
    {
        showMessage("activation needs the phone's service");
    }

    @Override
    public void getTopScaleList(String gameId, String userId, String passWord, String pageId, String scaleType)
    {
        // The only player known here is the local one: the list holds the player's own saved
        // record once there is one, ranked first, and is empty before the first online match.
        Preferences record = Events.getPreferences(Events.ONLINE);
        int win = Math.max(0, record.getInteger("win", 0));
        int lose = Math.max(0, record.getInteger("lose", 0));
        if (win + lose == 0)
        {
            Config.lastResult = null;
            Config.resultRows = new String[0][];
            return;
        }
        String rate = String.format(Locale.US, "%.2f", 100.0 * win / (win + lose));
        String[] row = { getUserName(), String.valueOf(win), String.valueOf(lose), rate, "1" };
        Config.lastResult = row;
        Config.resultRows = new String[][] { row };
    }

    @Override
    public String getConfig(String key)
    {
        return System.getProperty("fm." + key, "false");
    }
}
