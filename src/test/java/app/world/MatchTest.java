/*
 * Plays matches headlessly by calling GameScreen.onShow once per frame through World.frames, on
 * the screen that World.screen builds. setUp resets the Progress flags and rank rewards so each
 * test starts on level 1 without special mode, drops or bonuses. Roles are placed with World.role,
 * and private state such as hp, knockX, gun, gunGod and rescued is read through World.field. Most
 * tests run frames until a condition holds or a frame bound runs out, then assert on groups,
 * counters and gs.state. spawnRoles calls GameScreen's private spawn step for the target-practice,
 * online and trial modes.
 */
package app.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.Config;
import app.GameScreen;
import app.GameState;
import app.GunModeTask;
import app.SpecialMode;
import app.data.Progress;
import app.splash.ControlPad;
import app.world.actor.Armor;
import app.world.actor.BadgeView;
import app.world.actor.Gift;
import app.world.actor.Medkit;
import app.world.actor.Role;
import app.world.actor.Spark;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Matches driven frame by frame through GameScreen.onShow, as FmGame drives them. */
public class MatchTest {
    /**
     * Replaced by World.screen(4) or World.screen(5) in the online and trial tests.
     */
    GameScreen gs;

    @Before
    public void setUp() throws Exception {
        // Mode 0 is the campaign mode the other tests use unless they build a new screen.
        gs = World.screen(0);
        Progress.currentLevel = 1;
        Progress.specialMode = false;
        Progress.itemDropEnabled = false;
        Progress.bonusEnabled = false;
        Progress.gunPool = null;
        Arrays.fill(GameState.rankRewardClaimed, 0);
    }

    static int hp(Role r) throws Exception {
        // hp may be declared in Role or a superclass; World.field walks up the class chain to find
        // it.
        return World.field(r, "hp").getInt(r);
    }

    void spawnRoles(int mode) throws Exception {
        // gameMode is set before the private spawnRoles runs, and a new ControlPad overlay is
        // installed first.
        Config.gameMode = mode;
        gs.overlay = new ControlPad(gs);
        Method m = GameScreen.class.getDeclaredMethod("spawnRoles");
        m.setAccessible(true);
        m.invoke(gs);
    }

    @Test
    public void campaignRolesLandShotsHurtAndPushAndBotsShootBack() throws Exception {
        // Player at x 300 and bot at x 420, both dropped from y 120.
        Role me = World.role(gs, "role-ct1", true, true, 300, 120, 0, 0, -1);
        Role bot = World.role(gs, "role-t1", false, false, 420, 120, 0, 0, -1);
        gs.mainRole = me;
        World.frames(gs, 15);
        // 15 frames are enough to land on the platform whose top is at y 90.
        assertEquals(90, me.getY(), 0.01);
        World.frames(gs, 90);
        me.fire(true);
        boolean botShot = false;
        // Runs at most 60 frames and stops as soon as the bot's hp drops below 100, noting any
        // enemy bullet on the way.
        for (int i = 0; i < 60 && hp(bot) == 100; i++) {
            World.frames(gs, 1);
            botShot |= Config.enemyBulletGroup.getChildren().size > 0;
        }
        assertTrue(hp(bot) < 100);
        // The shooter is to the bot's left, so the push shows as a positive knockX.
        assertTrue(World.field(bot, "knockX").getFloat(bot) > 0);
        // Then up to 60 more frames for the bot to fire back, if it has not already.
        for (int i = 0; i < 60 && !botShot; i++) {
            World.frames(gs, 1);
            botShot = Config.enemyBulletGroup.getChildren().size > 0;
        }
        assertTrue(botShot);
    }

    @Test
    public void aBotAtTheEdgeOfAnOuterPlatformJumpsDownToALowerTarget() throws Exception {
        World.role(gs, "role-ct1", true, true, 600, 90, 0, 0, -1);
        // Bot at x 790 and y 150, on a higher platform, with its target below at y 90.
        Role bot = World.role(gs, "role-t1", false, false, 790, 150, 0, 0, -1);
        bot.grenades.set(0);
        boolean down = false;
        for (int i = 0; i < 120 && !down; i++) {
            World.frames(gs, 1);
            // Up to 120 frames; reaching exactly y 90 means the bot landed on the lower platform.
            down = bot.getY() == 90;
        }
        assertTrue(down);
    }

    BadgeView item(int type, Role at) {
        // Places a collectible badge of the given item template at the role's position, so the
        // next frame picks it up.
        BadgeView b = new BadgeView(Config.items.get(type));
        b.place(at.getX(), at.getY());
        b.collectible = true;
        Config.itemGroup.addActor(b);
        return b;
    }

    @Test
    public void pickupsCapGrenadesAddALifeGiveAGunAndSummonAClone() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        World.role(gs, "role-t1", false, false, 700, 90, 0, 0, -1);
        // 2 grenades plus the bomb (template 1) must give 3, template 5 adds a life and template 0
        // hands over a gun.
        me.grenades.set(2);
        item(1, me);
        item(5, me);
        item(0, me);
        World.frames(gs, 1);
        assertEquals(3, me.grenades.get());
        assertEquals(Role.DEFAULT_LIVES + 1, me.lives.get());
        // The weighted table gives every roll to the RPG (the pistol weighs 0).
        assertEquals("RPG-7", ((app.world.actor.GunItem) World.field(me, "gun").get(me)).name);
        // One more frame clears the collected badges from itemGroup.
        World.frames(gs, 1);
        assertEquals(0, Config.itemGroup.getChildren().size);
        // Template 7 summons a clone: a second player-side role whose display name is the card
        // name followed by *.
        item(7, me);
        World.frames(gs, 1);
        assertEquals(2, Config.playerGroup.getChildren().size);
        assertEquals("role-ct1*", ((Role) Config.playerGroup.getChildren().get(1)).displayName);
    }

    @Test
    public void lentGrenadesOfTheSevenDayGiftAreThrownAfterTheRolesOwnAndTheLastEndsTheGrant() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        // With none of its own grenades left, every throw draws on the lent stock in counter 3.
        me.grenades.set(0);
        app.ui.armory.MenuScreen.residueCounts[3] = 2;
        me.throwGrenade(1f);
        assertEquals(1, app.ui.armory.MenuScreen.residueCounts[3]);
        // The second throw empties the lent stock: the counter goes to -1, not 0, which ends the
        // grant.
        me.throwGrenade(1f);
        assertEquals(-1, app.ui.armory.MenuScreen.residueCounts[3]);
        assertEquals(2, Config.pickupGroup.getChildren().size);
        // A third throw finds nothing to throw and adds no pickup.
        me.throwGrenade(1f);
        assertEquals(2, Config.pickupGroup.getChildren().size);
    }

    @Test
    public void fallingOffCostsALifeTheRoleComesBackAndTheLastLifeWinsTheLevel() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        Role bot = World.role(gs, "role-t1", false, false, 600, 90, 0, 0, -1);
        // Dropping below the map costs a life in one frame, and the role stays dead until it comes
        // back within 95 frames.
        me.setPosition(300, -600);
        World.frames(gs, 1);
        assertEquals(Role.DEFAULT_LIVES - 1, me.lives.get());
        assertFalse(me.isAlive());
        World.frames(gs, 95);
        assertTrue(me.isAlive());
        // On its last life the bot is moved to x 1500; two frames later it has 0 lives and the
        // match is in stateFinish.
        bot.lives.set(1);
        bot.setPosition(1500, 90);
        World.frames(gs, 2);
        assertEquals(0, bot.lives.get());
        assertEquals(gs.stateFinish, gs.state);
    }

    @Test
    public void theCameraStaysInsideTheMap() throws Exception {
        // Both roles sit near x 985, past where the camera can follow inside the 1600 px map, so
        // the camera stops at the clamp.
        World.role(gs, "role-ct1", true, true, 990, 150, 0, 0, -1);
        World.role(gs, "role-t1", false, false, 980, 150, 0, 0, -1);
        World.frames(gs, 2);
        // 800 / 2 + 1600 / 2 - 270
        assertEquals(930, gs.stage.getCamera().position.x, 0.01);
        assertEquals(150, gs.stage.getCamera().position.y, 0.01);
    }

    @Test
    public void targetPracticeDummiesStandWhereTheLevelSaysAndTheRoundEndsWhenAllAreOut() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 400, 90, 0, 0, -1);
        gs.mainRole = me;
        // One layout with three entries; the {-1, 0} entry makes no dummy, so two spawn at x 200
        // and x 600.
        Progress.targetPositions = new int[][][] {{{200, 300}, {-1, 0}, {600, 300}}};
        spawnRoles(1);
        assertEquals(2, Config.enemyGroup.getChildren().size);
        // 60 frames let the dummies drop from y 300 and come to rest at y 210.
        World.frames(gs, 60);
        for (int i = 0; i < 2; i++) {
            Role d = (Role) Config.enemyGroup.getChildren().get(i);
            assertEquals(i == 0 ? 200 : 600, d.getX(), 0.01);
            assertEquals(210, d.getY(), 0.01);
            // Dropping both below the map knocks them out; two frames later the round is in
            // stateResult, with its end time no earlier than the timer start.
            d.setPosition(d.getX(), -800);
        }
        World.frames(gs, 2);
        assertEquals(gs.stateResult, gs.state);
        assertTrue(gs.roundEndTime >= gs.timerStart);
    }

    @Test
    public void onlineOpponentsHaveNamesAndDropOutWithAToastAfterTheMatch() throws Exception {
        gs = World.screen(4);
        gs.mainRole = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        // Two rows of bot stats give online opponents named from World's pool of "Ann" and "Bo".
        Progress.botStats = new int[][] {{0, 0, 0, 0, -1}, {0, 0, 0, 0, -1}};
        spawnRoles(4);
        Role foe = (Role) Config.enemyGroup.getChildren().get(0);
        assertTrue(foe.displayName.equals("Ann") || foe.displayName.equals("Bo"));
        // A fresh network check and a round end 60000 ms in the past let one frame in stateResult
        // drop the opponent.
        gs.lastNetworkCheck = System.currentTimeMillis();
        gs.roundEndTime = System.currentTimeMillis() - 60000;
        gs.setState(gs.stateResult);
        World.frames(gs, 1);
        assertFalse(foe.isAlive());
        // The quit toast is the name followed by the networkMessages entry at index 6 that World
        // sets.
        assertTrue(World.toasts.contains(foe.displayName + " has quit the game"));
    }

    @Test
    public void armoryTrialDummiesNeitherMoveNorShoot() throws Exception {
        gs = World.screen(5);
        gs.mainRole = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        // One dummy at x 500; after 120 frames it must still be at x 500 with no enemy bullet in
        // play.
        Progress.botStats = new int[][] {{500, 90, 0, 0, -1}};
        spawnRoles(5);
        Role dummy = (Role) Config.enemyGroup.getChildren().get(0);
        World.frames(gs, 120);
        assertEquals(500, dummy.getX(), 0.01);
        assertEquals(0, Config.enemyBulletGroup.getChildren().size);
    }

    /** Level 8's special mode: one bot and two teammates to rescue. */
    void startRescueLevel() {
        Progress.specialMode = true;
        Progress.botStats = new int[][] {{700, 90, 0, 0, -1}};
        Progress.targetPositions = new int[][][] {{{200, 300}, {600, 300}}};
        // Building SpecialMode sets up the main role, one bot and two neutral teammates from these
        // settings, as the next test checks.
        gs.specialMode = new SpecialMode(gs);
    }

    @Test
    public void specialModeSpawnsItsRolesCountsRescuesAndEndsInAWin() throws Exception {
        startRescueLevel();
        assertNotNull(gs.mainRole);
        assertEquals(1, Config.enemyGroup.getChildren().size);
        assertEquals(2, Config.neutralGroup.getChildren().size);
        // With the bot removed, only the rescues are left to decide the level.
        Config.enemyGroup.clear();
        // Clear of both teammates (the player's role starts on a random platform).
        gs.mainRole.setPosition(400, 330);
        World.frames(gs, 100);
        Role mate = (Role) Config.neutralGroup.getChildren().get(0);
        // Standing on a teammate rescues it within two frames: it leaves neutralGroup and rescued
        // counts 1.
        gs.mainRole.setPosition(mate.getX(), mate.getY());
        World.frames(gs, 2);
        assertEquals(1, Config.neutralGroup.getChildren().size);
        assertEquals(1, World.field(gs.specialMode, "rescued").getInt(gs.specialMode));
        mate = (Role) Config.neutralGroup.getChildren().get(0);
        gs.mainRole.setPosition(mate.getX(), mate.getY());
        World.frames(gs, 2);
        // A first clear: the first-reward popup comes before the result.
        assertEquals(gs.stateFinish, gs.state);
        assertEquals(null, gs.rewardScreen);
        // An overlay is installed before finishRoundReward; one frame later the state is
        // stateResult and a reward screen exists.
        gs.overlay = new ControlPad(gs);
        gs.finishRoundReward();
        World.frames(gs, 1);
        assertEquals(gs.stateResult, gs.state);
        assertNotNull(gs.rewardScreen);
    }

    @Test
    public void specialItemDropsBesideThePlayerAndGunGodEndsByItself() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        gs.mainRole = me;
        gs.overlay = new ControlPad(gs);
        // With one special item in stock, using it spends it and drops a badge at x 380, 80 to the
        // right of the player at 300, never of template 5.
        GameState.setItemStock(1);
        gs.useSpecialItem();
        assertEquals(0, GameState.itemStock.get());
        BadgeView dropped = (BadgeView) Config.itemGroup.getChildren().get(0);
        assertEquals(380, dropped.getX(), 0.01);
        assertNotEquals(5, dropped.typeId);
        // One unit of gun-god stock turns gun-god on both globally in Config and on the role.
        GameState.setGunGodStock(1);
        gs.activateSpecialMode();
        assertEquals(0, GameState.gunGodStock.get());
        assertTrue(Config.gunGodActive && World.field(me, "gunGod").getBoolean(me));
        // The task is interrupted at once; the last runnable it posted through
        // Gdx.app.postRunnable is recorded by World, and running it turns gun-god off.
        Thread t = new Thread(new GunModeTask(gs, me));
        t.start();
        t.interrupt();
        t.join();
        World.posted.get(World.posted.size() - 1).run();
        assertFalse(Config.gunGodActive || World.field(me, "gunGod").getBoolean(me));
    }

    @Test
    public void aPlayerShotAtTheMovingGiftMarksThePostMatchGift() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        World.role(gs, "role-t1", false, false, 750, 90, 0, 0, -1);
        // The gift sits at x 500, between the player at 300 and the bot at 750, in the line of
        // fire.
        gs.movingGift = new Gift(World.ATLAS, Config.roleDir, "movinggift");
        gs.movingGift.place(500, 100);
        Config.giftGroup.addActor(gs.movingGift);
        World.frames(gs, 92);
        me.fire(true);
        // Up to 30 frames for a shot to reach the gift; a hit sets giftHit and clears movingGift.
        for (int i = 0; i < 30 && !Config.giftHit; i++) {
            World.frames(gs, 1);
        }
        assertTrue(Config.giftHit);
        assertEquals(null, gs.movingGift);
        // One hit, one text: the shots after it fly on.
        World.frames(gs, 60);
        assertEquals(1, Config.textGroup.getChildren().size);
    }

    @Test
    public void itemAfterTheLastLifeInTheRescueLevelTakesNothing() throws Exception {
        startRescueLevel();
        gs.overlay = new ControlPad(gs);
        // With no lives left, using the item must neither spend the stock nor drop a badge.
        gs.mainRole.lives.set(0);
        GameState.setItemStock(1);
        gs.useSpecialItem();
        assertEquals(1, GameState.itemStock.get());
        assertEquals(0, Config.itemGroup.getChildren().size);
    }

    @Test
    public void gunGodEndsWithItsMatchAndItsTaskLeavesTheNextMatchAlone() throws Exception {
        Role me = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        gs.overlay = new ControlPad(gs);
        GameState.setGunGodStock(2);
        gs.activateSpecialMode();
        // Stock 2 starts gun-god; the end runnable its interrupted task posted is kept to run
        // later, inside the next match.
        Thread t = new Thread(new GunModeTask(gs, me));
        t.start();
        t.interrupt();
        t.join();
        Runnable oldEnd = World.posted.get(World.posted.size() - 1);
        final int[] released = {0};
        for (String atlas : new String[] {"bgAtlas", "stageAtlas", "stageAtlas2"}) {
            // Each stage atlas is replaced by one whose dispose only counts, so gs.dispose can be
            // checked without GL.
            World.field(gs, atlas).set(gs, new TextureAtlas() {
                @Override
                public void dispose() {
                    released[0]++;
                }
            });
        }
        Config.sparkPool = new Spark[0];
        Config.armorPool = new Armor[0];
        Config.medkitPool = new Medkit[0];
        gs.dispose();
        // Leaving the match releases its three stage atlases and ends gun-god.
        assertEquals(3, released[0]);
        assertFalse(Config.gunGodActive);
        // A new match starts gun-god again from the remaining stock; the old match's end runnable
        // must leave it on.
        gs = World.screen(0);
        Role next = World.role(gs, "role-ct1", true, true, 300, 90, 0, 0, -1);
        gs.overlay = new ControlPad(gs);
        gs.activateSpecialMode();
        oldEnd.run();
        assertTrue(Config.gunGodActive && World.field(next, "gunGod").getBoolean(next));
    }
}
