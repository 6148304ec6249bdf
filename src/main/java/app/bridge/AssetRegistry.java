package app.bridge;

/** What the game asks of the device it runs on; AndroidTools answers on a phone. */
public interface AssetRegistry
{
    void startInAppPurchase(String sku);

    String getVersionName();

    String getAppName();

    double getFreeMemoryMb();

    double getAvailableMemoryKb();

    String getPackageName();

    void setFullScreen(boolean fullScreen);

    void openUrl(String url);

    void notifyTipShown(String tip);

    void notifyLongTip(String tip);

    int getCarrierCode();

    void pay(int index);

    boolean isChineseMainland();

    void showExitOffer();

    void showMoreApps();

    boolean isNetworkConnected();

    boolean isWifiConnected();

    boolean isMobileNetwork();

    String getLanguage();

    boolean isScreenOn();

    void reportUmengEvent(String event);

    void initIab();

    void disposeIab();

    void onUmengResume();

    void onUmengPause();

    void downloadSilently(String fileName);

    int[][] getPayInfo();

    int[] getPresents();

    /** A short notice. */
    void showToast(String text);

    /** A longer message: a purchase result, an SDK error or a server notice. */
    void showMessage(String text);

    /** Re-applies the window state after a state message. */
    void refresh();

    /** The back key on a screen that catches it. */
    void onBackKey();

    /** Whether the menu shows its startup notice or bonus images. */
    boolean shouldShowBonus();

    /** Whether a match may stall more often (a mobile network). */
    boolean hasBonusChance();

    /** Whether matchmaking is quick (Wi-Fi). */
    boolean isHard();

    /** Whether a silent download may run now (Wi-Fi). */
    boolean canDownload();
}
