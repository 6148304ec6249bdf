/*
 * Plays the match overlays on a screen built by Match: the control pad, the pause menu, the
 * reward, exit and revive offers, the gun-god offer and the network menu. Each test gets a fresh
 * screen in mode 0, with level 2 and 100 gold, and taps buttons found by their order on a stage.
 * It then checks gold, stock, stars, saved preferences, the screen's state and which stage holds
 * input. Paid purchases come from payAnswersPaid, which replaces the platform and records the pay
 * index in paid.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.Config;
import app.GameScreen;
import app.GameState;
import app.PurchaseListener;
import app.bridge.AssetLoader;
import app.bridge.AssetRegistry;
import app.bridge.SoundPlayer;
import app.data.Progress;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

/** The match's controls, pause menu and end screens, driven as the player drives them. */
public class MatchOverlaysTest {
    GameScreen gs;
    /**
     * The pay index of the last purchase payAnswersPaid saw; -1 until one happens.
     */
    int paid = -1;

    @Before
    public void setUp() throws Exception {
        gs = Match.screen(0);
        Progress.currentLevel = 2;
        GameState.gold.set(100);
        // GameState and Config keep these values in static fields, so each is reset to keep one
        // test's gains out of the next.
        GameState.itemStock.set(0);
        GameState.gunGodStock.set(0);
        java.util.Arrays.fill(GameState.rankRewardClaimed, 0);
        java.util.Arrays.fill(Config.levelStars, 0);
    }

    /** The test's own paid answer. */
    void payAnswersPaid() {
        AssetLoader.appInfo = Match.proxy(AssetRegistry.class, (p, m, a) -> {
            if (m.getName().equals("pay")) {
                // The first pay argument is the pay index, which the paid tests compare with the
                // screens' constants.
                paid = (Integer) a[0];
                PurchaseListener l = Config.instance;
                // Cleared before onPurchased runs, so the listener runs with no purchase pending.
                Config.instance = null;
                l.onPurchased();
            }
            return Match.none(m.getReturnType());
        });
    }

    Actor pad(int i) {
        // Pad buttons are picked by the order in which their actors were added: these tests use 2
        // for the grenade, 4 for pause and 6 for gun god.
        return Match.button(gs.overlay.stage, i);
    }

    @Test
    public void rockerAndKeysSteerTheRoleAndAHeldGrenadeFliesOnRelease() {
        Match.keys.add(Keys.LEFT);
        gs.overlay.handle(0.02f);
        // LEFT alone turns the role to direction 2; a rocker offset of 30 then turns it to
        // direction 0.
        assertEquals(2, gs.mainRole.getDirection());
        Match.keys.clear();
        gs.overlay.rockerX = 30;
        gs.overlay.handle(0.02f);
        assertEquals(0, gs.mainRole.getDirection());
        Match.touch(pad(2), true);
        // Holding for 0.5 s throws nothing; the grenade leaves only on release, which adds one
        // pickup actor.
        gs.overlay.handle(0.5f);
        assertEquals(0, Config.pickupGroup.getChildren().size);
        Match.touch(pad(2), false);
        gs.overlay.handle(0.02f);
        assertEquals(1, Config.pickupGroup.getChildren().size);
        assertEquals(0, gs.mainRole.grenades.get());
    }

    @Test
    public void gunGodButtonSpendsOneUseAndTheCountShowsIt() throws Exception {
        GameState.gunGodStock.set(2);
        Match.tap(pad(6));
        gs.overlay.handle(0.02f);
        assertTrue(Config.gunGodActive);
        assertEquals(1, GameState.gunGodStock.get());
        assertEquals("1", count());
    }

    @Test
    public void pauseDucksTheMusicAndResumeBringsPlayAndMusicBack() throws Exception {
        SoundPlayer.musicVolume = 0.8f;
        Match.tap(pad(4));
        gs.overlay.handle(0.02f);
        // The pause tap leaves the screen in stateAction, the same state that onHide sets at the
        // end.
        assertEquals(gs.stateAction, gs.state);
        // Pausing scales the music to a fifth: 0.8 times 0.2 gives 0.16.
        assertEquals(0.16f, SoundPlayer.musicVolume, 1e-6);
        Match.tap(Match.button((Stage) Match.field(gs.stateMenu, "stage").get(gs.stateMenu), 0));
        assertEquals(gs.stateStart, gs.state);
        assertEquals(0.8f, SoundPlayer.musicVolume, 1e-6);
        // After resume, the pad's stage takes input again.
        assertSame(gs.overlay.stage, Match.input);
        gs.onHide();
        assertEquals(gs.stateAction, gs.state);
    }

    @Test
    public void aCampaignWinPaysTheStarRewardOpensTheNextLevelAndSaves() {
        Progress.baseReward = 50;
        Config.unlockedLevel = 2;
        gs.mainRole.lives.set(2);
        gs.rewardScreen = new RewardOverlay(gs, 0, true);
        // With two lives left, the level records two stars. Gold rises by 100, which is twice
        // baseReward, to 200, and is saved under .gameState at once.
        assertEquals(200, GameState.gold.get());
        assertEquals(200, Match.saved.get(".gameState").get("gold"));
        // Index 1 is level 2, the current level.
        assertEquals(2, Config.levelStars[1]);
        assertEquals(3, Config.unlockedLevel);
        assertTrue(gs.roundEndTime > 0);
    }

    @Test
    public void aLostOnlineRoundCostsItsStakeButNoMoreThanTheBalanceAndTheGiftIsPaid() {
        Config.gameMode = 4;
        Progress.roundLossGold = 300;
        Config.giftHit = true;
        int losses = (int) app.Counter.get(Config.loseCount);
        new RewardOverlay(gs, 0, false);
        // The 300 stake is cut to the 100 held, so gold ends at 0.
        assertEquals(0, GameState.gold.get());
        assertEquals(losses + 1, Config.loseCount);
        // The gift pays one item, and its flag is cleared.
        assertEquals(1, GameState.itemStock.get());
        assertFalse(Config.giftHit);
    }

    @Test
    public void theFirstClearRewardPaysOnceForTheLevel() {
        Progress.firstReward = 500;
        gs.endScreen = new ExitPopup(gs);
        Match.tap(Match.button(gs.endScreen.stage, 0));
        assertEquals(600, GameState.gold.get());
        // Level 2's claim flag is index 1, and it is saved as rankReward1.
        assertEquals(1, GameState.rankRewardClaimed[1]);
        assertEquals(1, Match.saved.get(".gameState").get("rankReward1"));
        assertEquals(gs.stateResult, gs.state);
        // A second popup for the same level pays nothing more.
        gs.endScreen = new ExitPopup(gs);
        Match.tap(Match.button(gs.endScreen.stage, 0));
        assertEquals(600, GameState.gold.get());
    }

    @Test
    public void anUnpaidReviveClosesTheOfferAndTheMatchIsLost() throws Exception {
        IntroOverlay offer = new IntroOverlay(gs);
        Match.field(gs, "introOverlay").set(gs, offer);
        gs.mainRole.lives.set(0);
        // Without payAnswersPaid the revive is not paid, so the offer closes with a menu pending
        // and no action queued.
        Match.tap(Match.button(offer.stage, 0));
        assertTrue(gs.pendingMenu);
        assertEquals(-1, GameScreen.pendingAction);
        gs.showRewardScreen();
        assertEquals(gs.stateResult, gs.state);
        assertEquals(0, gs.mainRole.lives.get());
    }

    @Test
    public void aPaidReviveBringsThePlayerBackWithOneMoreLife() throws Exception {
        payAnswersPaid();
        gs.state = gs.stateShop;
        IntroOverlay offer = new IntroOverlay(gs);
        Match.field(gs, "introOverlay").set(gs, offer);
        gs.mainRole.setAlive(false);
        gs.mainRole.lives.set(0);
        // The paid offer charges REVIVE_PAY_INDEX, gives back one life, revives the role, resumes
        // play and removes its panel.
        Match.tap(Match.button(offer.stage, 0));
        assertEquals(IntroOverlay.REVIVE_PAY_INDEX, paid);
        assertEquals(1, gs.mainRole.lives.get());
        assertTrue(gs.mainRole.isAlive());
        assertEquals(gs.stateStart, gs.state);
        assertNull(offer.panel.getParent());
    }

    @Test
    public void theGunGodOfferUnpaidLeavesTheStockAndPaidAddsAPack() throws Exception {
        // One handle call runs first; then a tap with no stock opens the offer in stateGunMode.
        gs.overlay.handle(0.02f);
        Match.tap(pad(6));
        gs.overlay.handle(0.02f);
        assertEquals(gs.stateGunMode, gs.state);
        PromptScreen offer = new PromptScreen(gs);
        Match.tap(Match.button(offer.stage, 0));
        assertEquals(gs.stateStart, gs.state);
        assertEquals(0, GameState.gunGodStock.get());
        payAnswersPaid();
        // The unpaid tap closed the offer, so its state is restored before the paid tap.
        gs.state = gs.stateGunMode;
        Match.tap(Match.button(offer.stage, 0));
        assertEquals(PromptScreen.GUN_GOD_PAY_INDEX, paid);
        assertEquals(PromptScreen.GUN_GOD_PACK, GameState.gunGodStock.get());
        assertEquals(String.valueOf(PromptScreen.GUN_GOD_PACK), count());
        assertEquals(gs.stateStart, gs.state);
    }

    @Test
    public void aLongNetworkStallOpensTheNetworkMenuAndRetryGoesOn() throws Exception {
        Config.gameMode = 4;
        gs.state = gs.stateStall;
        // A 3000 ms limit with the last check 4000 ms ago is overdue, so onShow moves to
        // stateTimeout and gives input to the network menu.
        Match.field(gs, "timeoutMillis").set(gs, 3000);
        gs.lastNetworkCheck = System.currentTimeMillis() - 4000;
        gs.onShow();
        assertEquals(gs.stateTimeout, gs.state);
        assertSame(gs.networkMenu.stage, Match.input);
        // Retry resumes play and gives input back to the pad.
        Match.tap(Match.button(gs.networkMenu.stage, 0));
        assertEquals(gs.stateStart, gs.state);
        assertSame(gs.overlay.stage, Match.input);
    }

    /** The gun-god count as it shows. */
    String count() throws Exception {
        // The count label is private to the overlay, so it is read through reflection.
        return ((Label) Match.field(gs.overlay, "gunGodCount").get(gs.overlay)).getText().toString();
    }
}
