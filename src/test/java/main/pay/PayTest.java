/*
 * Checks that each pay index reaches the billing SDK of the SIM's carrier, grants its rewards only
 * when that SDK answers paid, saves them, and reports to the PurchaseListener held in
 * Config.instance. Each SDK class has a static switch that decides whether it answers paid;
 * tearDown sets all of them back so the next test starts unpaid. pay(index) resets all stored game
 * state, installs the listener, requests the purchase and runs the main looper, then returns the
 * state string followed by what the listener heard. GRANTS gives the expected result for each
 * index in that same format.
 */
package main.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import app.Config;
import app.GameState;
import app.PurchaseListener;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;

import cn.cmgame.billing.api.GameInterface;
import com.android.vending.billing.util.IabHelper;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;

import main.fm.cs.en.cc.MainActivity;
import main.pay.mmiap.IAPHandler;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telecom.billing.TelecomBilling;

/** Carrier, MM and Google billing through the billing stand-ins, from the started activity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest
{
    /**
     * Subscriber ids for the three carriers the routing tests cover; sdkFor compares against them
     * exactly.
     */
    static final String MOBILE = "460021234567890", UNICOM = "460011234567890", TELECOM = "460031234567890";

    /**
     * What each pay index grants from an empty state (diamonds, gold, special items, gift claimed,
     * unlocked guns, unlocked items), and whether the listener hears onPurchased.
     */
    static final String[] GRANTS = {"10000 0 0 false [] []", "35000 0 0 false [] []",
            "140000 0 0 false [] []", "250000 0 0 false [] []", "500000 0 0 false [] []",
            "0 0 0 false [18] [1, 6]", "0 0 0 false [17] []", "0 0 0 false [16] []",
            "0 0 0 false [21] []", "140000 0 0 false [] [] ok", "90000 10000 0 true [] [6]",
            "0 0 0 false [] [] ok", "0 0 0 false [] [] ok", "0 0 10 false [] []",
            "0 0 10 false [] []", "0 0 10 false [] []", "0 0 0 false [] [0, 1, 2, 3, 4, 5, 6, 7, 8]"};

    /**
     * Receives " ok" or " fail" for each listener callback and is appended straight after the
     * state string.
     */
    final StringBuilder heard = new StringBuilder();
    final PurchaseListener listener = new PurchaseListener()
    {
        @Override
        public void onPurchased()
        {
            heard.append(" ok");
        }

        @Override
        public void onPurchaseFailed()
        {
            heard.append(" fail");
        }
    };

    @Before
    public void setUp()
    {
        GdxNativesLoader.disableNativesLoading = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown()
    {
        answerPaid(false, false, false);
        Purchase.testAnswerPaid(false);
        IabHelper.testAnswerPaid(false);
        IabHelper.testSetupFails(false);
        GameInterface.testMusicEnabled(true);
        // Clears any listener left behind by a purchase that never reported back.
        Config.instance = null;
    }

    static void sim(String imsi)
    {
        TelephonyManager tm = (TelephonyManager) MainActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId(imsi);
    }

    static void answerPaid(boolean mobile, boolean unicom, boolean telecom)
    {
        GameInterface.testAnswerPaid(mobile);
        Utils.testAnswerPaid(unicom);
        TelecomBilling.testAnswerPaid(telecom);
    }

    static void reset()
    {
        // Fresh tables, so any grant shows up as a set index in the state string.
        Achievements.unlocked = new boolean[23];
        Achievements.bonusUnlocked = new boolean[8];
        GearUnlocks.unlocked = new boolean[9];
        RoleUnlocks.unlocked = new boolean[5];
        GameState.gold.set(0);
        GameState.diamonds.set(0);
        GameState.itemStock.set(0);
        GameState.giftClaimed = false;
        // Saved as well, so a load after a purchase cannot bring back values from an earlier
        // iteration.
        GameState.saveAll();
    }

    static String state()
    {
        // Space-separated diamonds, gold, item stock, gift flag, set achievement indices and set
        // gear indices; e.g. index 10 gives "90000 10000 0 true [] [6]".
        return GameState.diamonds.get() + " " + GameState.gold.get() + " " + GameState.itemStock.get() + " "
                + GameState.giftClaimed + " " + on(Achievements.unlocked) + " " + on(GearUnlocks.unlocked);
    }

    static String on(boolean[] table)
    {
        // Lists the indices of true entries as "[a, b]", or "[]" when none are set.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < table.length; i++)
        {
            if (table[i])
            {
                s.append(s.length() > 0 ? ", " : "").append(i);
            }
        }
        return "[" + s + "]";
    }

    String pay(int index)
    {
        reset();
        // Cleared so that the result holds only this purchase's callbacks.
        heard.setLength(0);
        Config.instance = listener;
        AssetLoader.appInfo.pay(index);
        shadowOf(Looper.getMainLooper()).idle();
        return state() + heard;
    }

    /** The SDK each carrier's pay(index) must reach: indices 13 to 15 always go to China Mobile. */
    static boolean[] sdkFor(String imsi, int index)
    {
        // E.g. UNICOM with index 14 still routes to mobile, giving {true, false, false}; an id
        // matching none of the three gives all false.
        boolean mobile = imsi.equals(MOBILE) || (index >= 13 && index <= 15);
        return new boolean[] {mobile, !mobile && imsi.equals(UNICOM), !mobile && imsi.equals(TELECOM)};
    }

    @Test
    public void unpaidPurchaseReachesTheCarriersSdkFailsAndGrantsNothing()
    {
        for (String imsi : new String[] {MOBILE, UNICOM, TELECOM})
        {
            sim(imsi);
            for (int i = 0; i <= 16; i++)
            {
                // Every other SDK would pay, so a purchase routed elsewhere would grant.
                boolean[] sdk = sdkFor(imsi, i);
                answerPaid(!sdk[0], !sdk[1], !sdk[2]);
                assertEquals(imsi + " #" + i, "0 0 0 false [] [] fail", pay(i));
            }
        }
    }

    @Test
    public void paidPurchaseGrantsSavesAndClearsTheListener()
    {
        // Every SDK answers paid, so each index must grant the same whichever carrier handles it.
        answerPaid(true, true, true);
        for (String imsi : new String[] {MOBILE, UNICOM, TELECOM})
        {
            sim(imsi);
            for (int i = 0; i <= 16; i++)
            {
                ShadowToast.reset();
                assertEquals(imsi + " #" + i, GRANTS[i], pay(i));
                // A finished purchase clears Config.instance.
                assertNull(Config.instance);
                boolean unicom = sdkFor(imsi, i)[1];
                // The success toast text depends on whether the purchase went through the unicom
                // route.
                assertEquals(unicom ? "支付成功" : "购买成功！", ShadowToast.getTextOfLatestToast());
                String granted = state();
                Arrays.fill(Achievements.unlocked, false);
                Arrays.fill(GearUnlocks.unlocked, false);
                // Overwritten with -1 and cleared flags before loading, so matching values can
                // only come from storage.
                GameState.diamonds.set(-1);
                GameState.gold.set(-1);
                GameState.itemStock.set(-1);
                GameState.giftClaimed = false;
                GameState.loadItems();
                GameState.loadGuns();
                GameState.loadExtras();
                assertEquals("saved", granted, state());
            }
        }
    }

    @Test
    public void musicIsOffOnlyForChinaMobileWithoutThePermission()
    {
        // With music switched off in the SDK, only the MOBILE SIM mutes; on UNICOM the volume
        // stays 0.8 under the same switch.
        GameInterface.testMusicEnabled(false);
        sim(MOBILE);
        CMGC.cmgcInitMusic();
        assertEquals(0f, SoundPlayer.musicVolume, 0f);
        sim(UNICOM);
        CMGC.cmgcInitMusic();
        assertEquals(0.8f, SoundPlayer.musicVolume, 0f);
    }

    @Test
    public void mmInitDismissesTheProgressAndAFinishedOrderGrantsOrFails()
    {
        // The activity shows a progress dialog while the MM billing starts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        reset();
        Purchase.testAnswerPaid(true);
        Config.instance = listener;
        // The result is checked without idling the looper; MMPAY_CODE06 grants the same as pay
        // index 5.
        CMMM.mmPay(CMMM.MMPAY_CODE06);
        assertEquals("0 0 0 false [18] [1, 6]", state() + heard);
        assertNull(Config.instance);
        Purchase.testAnswerPaid(false);
        Config.instance = listener;
        // No reset comes before this unpaid order, so the earlier grants remain and only " fail"
        // is added.
        CMMM.mmPay(CMMM.MMPAY_CODE01);
        assertEquals("0 0 0 false [18] [1, 6] fail", state() + heard);
    }

    @Test
    public void mmDialogShowsTheKeptIcon()
    {
        new IAPHandler(MainActivity.activity).showDialog("MM", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With a null message, the dialog shows the fallback text.
        assertEquals("Undefined error", shadowOf(dialog).getMessage());
        ImageView icon = (ImageView) dialog.findViewById(android.R.id.icon);
        assertEquals(2130837590, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void googlePurchaseGrantsItsDiamondsSavesConsumesAndTips()
    {
        reset();
        IabHelper.testAnswerPaid(true);
        AssetLoader.appInfo.initIab();
        // gold_03 grants 150000 diamonds, and the tip appears after idle.
        AssetLoader.appInfo.startInAppPurchase("gold_03");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You got gold\u00d7150000", ShadowToast.getTextOfLatestToast());
        // Consumed, so it can be bought again.
        AssetLoader.appInfo.startInAppPurchase("gold_03");
        // Reloading from storage after the second purchase shows both were saved: 2 × 150000 =
        // 300000.
        GameState.diamonds.set(-1);
        GameState.loadExtras();
        assertEquals(300000, GameState.diamonds.get());
        IabHelper.testAnswerPaid(false);
        // An unpaid order shows an error toast and leaves the balance unchanged.
        AssetLoader.appInfo.startInAppPurchase("gold_01");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
        assertEquals(300000, GameState.diamonds.get());
    }

    @Test
    public void failedGoogleSetupLeavesBillingOff()
    {
        reset();
        // With setup failing, a purchase shows no toast and grants nothing, even though the SDK
        // would answer paid.
        IabHelper.testSetupFails(true);
        IabHelper.testAnswerPaid(true);
        AssetLoader.appInfo.initIab();
        ShadowToast.reset();
        AssetLoader.appInfo.startInAppPurchase("gold_01");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GameState.diamonds.get());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
