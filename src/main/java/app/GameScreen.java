/*
 * Runs a single battle on a scene2d Stage whose layers and actor groups live in static Config
 * fields. setFinished builds those groups, loads the stage atlases and tile map, and creates the
 * player and opposing roles for Config.gameMode, so it must run before any tick. On each tick,
 * onShow uses the byte state to decide whether updateGame runs. updateGame checks both sides for
 * defeat, resolves bullets, items, pickups and rescues against each role, updates every group and
 * then moves the camera. render draws the world and then the overlay for the current state, while
 * pause, exit, purchase and special-item calls switch state and input focus, and dispose empties
 * the shared groups and pools.
 */
package app;

import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.Router;
import app.bridge.SoundPlayer;
import app.data.Progress;
import app.data.Profile;
import app.data.RoleUnlocks;
import app.render.Particle;
import app.render.Renderer;
import app.world.FireEffect;
import app.world.Tile;
import app.world.actor.Armor;
import app.world.actor.BadgeView;
import app.world.actor.Effect;
import app.world.actor.GunItem;
import app.world.actor.Gift;
import app.world.actor.Medkit;
import app.world.actor.Pickup;
import app.world.actor.Projectile;
import app.world.actor.Role;
import app.world.actor.Spark;
import app.screen.levelselect.LevelSelectScreen;
import app.screen.result.ResultScreen;
import app.splash.FloatingText;
import app.splash.RewardOverlay;
import app.splash.IntroOverlay;
import app.splash.PromptScreen;
import app.splash.ControlPad;
import app.splash.LoadingScreen;
import app.splash.ExitPopup;
import app.splash.menu.HelpScreen;
import app.splash.menu.StateController;
import app.ui.armory.MenuScreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

import main.fm.cs.en.FmGame;

/**
 * Receives purchase results through onPurchased and onPurchaseFailed, which act on the static
 * pendingAction: 1 is a revive and 2 a gun-god pack, and both callbacks reset it to -1; being
 * static, it outlives any single screen instance.
 */
public final class GameScreen extends BaseScreen implements PurchaseListener {

    // ── Static state ──
    public static int pendingAction = -1;

    // ── State machine ──
    public byte state;
    /**
     * The state field holds one of these codes, fixed in the constructor: start 0, action 1, round
     * 2, result 3, pause 4, stall 5, timeout 6, finish 7, shop 8, gun mode 9. onShow and render
     * switch on the literal numbers rather than on these fields, so the values must stay in step
     * with those cases.
     */
    public final byte stateStart, stateAction, stateResult, stateRound;
    public final byte statePause, stateStall, stateTimeout, stateFinish;
    public final byte stateShop, stateGunMode;

    // ── Timing ──
    public float timeScale;
    /**
     * Wall-clock milliseconds recorded when a mode 1 round begins in spawnRoles.
     */
    public long timerStart;
    /**
     * lastNetworkCheck is when the last mode 4 stall roll was made, and it is also the start point
     * that onShow measures a stall from; roundEndTime is the start point for the mode 4 drop-out
     * delay during stateResult.
     */
    public long lastNetworkCheck, roundEndTime;

    // ── Core game objects ──
    public Role mainRole;
    public ControlPad overlay;
    public SpecialMode specialMode;
    public StateController stateMenu;

    // ── Rendering ──
    private TextureAtlas bgAtlas, stageAtlas, stageAtlas2;
    private Renderer renderer;
    /**
     * Leftmost tile left edge and rightmost tile right edge of stageMap, computed in setFinished.
     */
    public int mapMinX, mapMaxX;
    /**
     * mapWidth is the layer2 region width; mapHeight adds the layer2 and layer21 heights because
     * those two images are stacked. Both feed the camera clamp.
     */
    private int mapWidth, mapHeight;

    // ── Camera ──
    float cameraX;
    /**
     * cameraX and cameraY form the camera target centre, rebuilt by updateCamera on each tick
     * before clamping.
     */
    float cameraY;
    public boolean shaking;
    /**
     * Shake cycles left; decremented after each full cycle until it reaches 1, when the shake
     * ends.
     */
    public int shakeCount;
    public int shakeAmplitude;
    /**
     * shakeIndex is the tick position within the current shake cycle, 0 to 2; shakeOffset is the
     * signed pixel step applied to the stage root, negated after each move.
     */
    private int shakeIndex;
    private int shakeOffset;

    // ── Flags ──
    public boolean roleRescued;
    /**
     * When true, updateCamera centres on mainRole instead of framing every role; it is turned on
     * for mode 1 and through setCameraFollow.
     */
    private boolean cameraFollow;
    /**
     * Length of the current mode 4 stall, drawn in updateGame; onShow compares it with the time
     * since lastNetworkCheck.
     */
    private int timeoutMillis;
    /**
     * Set by onPurchaseFailed after a failed revive; render then calls showRewardScreen on each
     * frame.
     */
    public boolean pendingMenu;

    // ── Screens / Popups ──
    public LoadingScreen loadingScreen;
    /**
     * Built anew by openNetworkMenu and drawn by render in state 6.
     */
    public HelpScreen networkMenu;
    /**
     * Offered in state 8 when a mode 0 player runs out of lives; onPurchased disposes it and
     * clears the field after a revive.
     */
    private IntroOverlay introOverlay;

    /**
     * Built lazily on the first rendered frame in state 9 and reused after that.
     */
    private PromptScreen promptScreen;
    /**
     * Result overlay, created at most once per screen; its constructor flag is true when
     * updateGame finds the enemy side beaten and false on the player's defeat or from
     * showRewardScreen.
     */
    public RewardOverlay rewardScreen;
    /**
     * Finish popup for an unclaimed mode 0 rank reward; finishRoundReward acts only while it
     * exists.
     */
    public ExitPopup endScreen;

    // ── Timers ──
    private int bonusTimer;

    // ── Spawning ──
    public final int spawnBase = 200;
    /**
     * Starts at 200 so the first periodic drop comes sooner: with the default threshold of 500 it
     * lands on the 301st call to spawnAndUpdateItems, and later drops follow every 501 calls after
     * the reset to 0.
     */
    public int spawnTimer;
    public int spawnThreshold;
    /**
     * Tile map of the stage; drops choose a tile from it, and setFinished derives mapMinX and
     * mapMaxX from its tiles.
     */
    public FireEffect stageMap;

    // ── Gift ──
    private int introCount = 0;
    /**
     * Gift actor made only when setFinished's gift conditions hold; a player bullet that touches
     * it removes it and sets this field back to null.
     */
    public Gift movingGift;

    /**
     * Only fixes the state codes and drop timers and turns on back-key catching; the world itself
     * is built later in setFinished.
     */
    public GameScreen(FmGame g) {
        super(new Stage(Config.screenWidth, Config.screenHeight, false), g, new Router());
        stateStart = 0; stateAction = 1; stateRound = 2;
        stateFinish = 7; stateShop = 8; stateGunMode = 9;
        stateResult = 3; statePause = 4; stateStall = 5;
        stateTimeout = 6; spawnTimer = 200; spawnThreshold = 500;
        this.enableBackKeyCatch();
    }

    // ── Update pickup items ──
    private static void updatePickups() {
        // Advances each Pickup by one tick and removes those no longer alive.
        for (int i = 0; i < Config.pickupGroup.getChildren().size; i++) {
            Pickup p = (Pickup) Config.pickupGroup.getChildren().get(i);
            p.update();
            if (!p.isAlive()) {
                Config.pickupGroup.removeActor(p);
            }
        }
    }

    // ── Spawn bonus items ──
    private void spawnAndUpdateItems() {
        // New drops happen outside mode 3, and in mode 3 only when subMode is 0; step 3 below
        // still updates the items already on stage in every mode.
        if (Config.gameMode != 3 || Config.subMode == 0) {
            // 1. Periodic item drops
            if (Progress.itemDropEnabled) {
                // Raised on every call in mode 4, so periodic drops there come three times less
                // often than with the default 500.
                if (Config.gameMode == 4) {
                    spawnThreshold = 1500;
                }
                if (++spawnTimer > spawnThreshold) {
                    // The lower bound is the value stored in dropTiles[0] and the upper bound is
                    // the array's last index; the result indexes stageMap. For example, a
                    // dropTiles array of length 5 whose first entry is 2 gives a tile from 2 to 4.
                    int mapIndex = AssetLoader.randomInt(Progress.dropTiles[0], Progress.dropTiles.length - 1);
                    spawnTimer = 0;
                    // Periodic drops always use the first item definition.
                    BadgeView sg = new BadgeView(Config.items.get(0));
                    // X is random across the chosen tile, inset 30 scaled pixels from each edge; Y
                    // starts at twice the screen height, above the visible area.
                    sg.place((float) AssetLoader.randomInt(stageMap.getTile(mapIndex).getLeft() + (int) Layout.scaleX(30.0F), stageMap.getTile(mapIndex).getRight() - (int) Layout.scaleX(30.0F)), (float) (Config.screenHeight * 2));
                    // Items to the right of the screen middle get direction 2, and the rest get
                    // direction 0.
                    if (sg.getX() > Config.screenWidth / 2) {
                        sg.setDirection(2);
                    } else {
                        sg.setDirection(0);
                    }
                    Config.itemGroup.addActor(sg);
                }
            }

            // 2. Bonus power-up spawning
            if (Progress.bonusEnabled && ++bonusTimer > 700) {
                // Because of the short-circuit above, bonusTimer grows only while bonuses are
                // enabled; when they are, a roll happens on every 701st call and the counter
                // restarts here.
                bonusTimer = 0;
                // With a bonusTypes list, one type is picked uniformly from it; without one, the
                // weighted itemChances table decides.
                if (Progress.bonusTypes != null) {
                    int bonusType = Progress.bonusTypes[AssetLoader.randomInt(0, Progress.bonusTypes.length - 1)];
                    // Scans the item definitions for the first whose typeId matches the picked
                    // type. If none matches, nothing spawns, but the timer has already been reset.
                    for (int i = 0; i < Config.items.size(); i++) {
                        BadgeView sg = new BadgeView(Config.items.get(i));
                        if (sg.typeId == bonusType) {
                            // Bonus items land on a random tile at its top edge, with x inset 20
                            // pixels from its sides, and are set falling with drop().
                            Tile mapTile = stageMap.getTile(AssetLoader.randomInt(0, stageMap.getTileCount() - 1));
                            sg.place((float) AssetLoader.randomInt(mapTile.getLeft() + 20, mapTile.getRight() - 20), (float) mapTile.getTop());
                            sg.drop();
                            Config.itemGroup.addActor(sg);
                            break;
                        }
                    }
                } else {
                    // Each itemChances entry is an inclusive range within 1 to 100, and its index
                    // is also the index into Config.items. With ranges {1,40} and {41,100}, a roll
                    // of 55 spawns items[1]; a roll that no range covers spawns nothing.
                    int w = AssetLoader.randomInt(1, 100);
                    for (int i = 0; i < Config.itemChances.size(); i++) {
                        int[] range = Config.itemChances.get(i);
                        if (w >= range[0] && w <= range[1]) {
                            BadgeView sg = new BadgeView(Config.items.get(i));
                            Tile mapTile = stageMap.getTile(AssetLoader.randomInt(0, stageMap.getTileCount() - 1));
                            sg.place((float) AssetLoader.randomInt(mapTile.getLeft() + 20, mapTile.getRight() - 20), (float) mapTile.getTop());
                            sg.drop();
                            Config.itemGroup.addActor(sg);
                            break;
                        }
                    }
                }
            }
        }

        // 3. Update existing items on stage
        for (int i = 0; i < Config.itemGroup.getChildren().size; i++) {
            // Each item is updated with this screen so it can act on the game; after a removal, i
            // steps back so the entry that slides into slot i is not skipped.
            BadgeView sg2 = (BadgeView) Config.itemGroup.getChildren().get(i);
            sg2.update(this);
            if (!sg2.isAlive()) {
                Config.itemGroup.removeActor(sg2);
                i--;
            }
        }
    }

    // ── Update hit effects ──
    private static void updateEffects() {
        // Advances each hit effect by one tick and drops the ones that have finished.
        for (int i = 0; i < Config.effectGroup.getChildren().size; i++) {
            Effect e = (Effect) Config.effectGroup.getChildren().get(i);
            e.update();
            if (!e.isAlive()) {
                Config.effectGroup.removeActor(e);
            }
        }
    }

    // ── Update particles ──
    private static void updateParticles() {
        // Advances each particle by one tick and drops dead ones.
        for (int i = 0; i < Config.particleGroup.getChildren().size; i++) {
            Particle p = (Particle) Config.particleGroup.getChildren().get(i);
            p.update();
            if (!p.isAlive()) {
                Config.particleGroup.removeActor(p);
            }
        }
    }

    // ── Spawn target dummies for mode 1 ──
    private void spawnTargetRoles() {
        // Only row 0 of targetPositions is read; an entry whose x is -1 is an empty slot and is
        // skipped, and each coordinate pair is scaled through Layout before the dummy is placed.
        for (int i = 0; i < Progress.targetPositions[0].length; i++) {
            if (Progress.targetPositions[0][i][0] != -1) {
                Role tr = new Role(RoleUnlocks.atlas, Config.roleDir, "role-target", null);
                tr.setup(this, false, false, 0, false, "", 0, 0, 0, 0, -1);
                tr.place(Layout.scaleX(Progress.targetPositions[0][i][0]), Layout.scaleY(Progress.targetPositions[0][i][1]));
                tr.setDirection(2);
                Config.enemyGroup.addActor(tr);
                // A disappear effect marks the spot where each dummy appears.
                Config.effectGroup.addActor(Effect.create("disappear", tr.getX(), tr.getY(), 0));
            }
        }
    }

    // ── Find first player-selected role ──
    private static Role findSelectedRole() {
        // Returns the first role that is on the player side, controlled and has a lives count
        // other than 0, or null; both callers do nothing when it is null.
        for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
            Role r = (Role) Config.playerGroup.getChildren().get(i);
            if (r.playerSide && r.controlled && r.lives.get() != 0) {
                return r;
            }
        }
        return null;
    }

    // ── Handle pickup collision ──
    private static void handlePickup(Pickup pickup, Role r) {
        switch (pickup.getType()) {
            case Pickup.BLAST:
                // A blast affects a role only when it is not team-bound or when its owner is on the
                // other side. Every other pickup type is ignored here.
                if (!pickup.teamBound || (pickup.teamBound && pickup.ownerIsPlayer != r.playerSide)) {
                    // The role must be alive and overlapping the blast; applyBlast receives the
                    // blast position, the role position and the pickup's power.
                    if (r.isAlive() && r.touches(pickup)) {
                        r.applyBlast(pickup.getX(), pickup.getY(), r.getX(), r.getY(), pickup.power);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Both branches consume the bullet in the same order: mark it dead, explode it for its owner,
     * then apply the weapon knockback scaled by Layout and the bullet damage. They differ only in
     * the effect: human roles outside modes 5 and 1 get blood, and everything else gets a spark.
     * The dead bullet is removed later by updateBombs.
     */
    private void handleProjectileHit(Projectile bomb, Role r) {
        if (r.isAlive() && bomb.hits(r, 1)) {
            if (r.human && Config.gameMode != 5 && Config.gameMode != 1) {
                addEffect("blood", r.getX(), r.getY(), r.effectTeam);
                bomb.setAlive(false);
                bomb.explode(this, bomb.effectId, bomb.owner);
                r.takeHit(Layout.scaleX(bomb.weapon.knockback), bomb.damage, bomb.owner, bomb.weapon);
                return;
            }
            addEffect("spark", r.getX(), r.getY(), r.effectTeam);
            bomb.setAlive(false);
            bomb.explode(this, bomb.effectId, bomb.owner);
            r.takeHit(Layout.scaleX(bomb.weapon.knockback), bomb.damage, bomb.owner, bomb.weapon);
        }
    }

    // ── Handle power-up pickup ──
    private void handleItemPickup(BadgeView pickup, Role r) {
        // The pickup is marked dead before its effect applies, so a later role checked in the same
        // tick fails the isAlive test and cannot collect it again.
        if (pickup.isAlive() && r.isAlive() && pickup.collectible && r.touches(pickup)) {
            pickup.setAlive(false);
            switch (pickup.typeId) {
                case 0:
                    // A non-human role still uses up a type 0 pickup but gets no gun and no sound.
                    if (r.human) {
                        // Without a gunPool, a roll of 1 to 100 is matched against the inclusive
                        // ranges in gunChances, and the matching index is the gun id; with a pool,
                        // a gun id is drawn uniformly from it.
                        if (Progress.gunPool == null) {
                            int w = AssetLoader.randomInt(1, 100);
                            for (int i = 0; i < Config.gunChances.size(); i++) {
                                int[] range = Config.gunChances.get(i);
                                if (w >= range[0] && w <= range[1]) {
                                    r.equipGun(false, i);
                                    break;
                                }
                            }
                        } else {
                            r.equipGun(false, Progress.gunPool[AssetLoader.randomInt(0, Progress.gunPool.length - 1)]);
                        }
                        SoundPlayer.play(Config.sounds.get("getGun.mp3"));
                        break;
                    }
                    break;
                case 1:
                    // Adds three and then caps at three, so any count from 0 to 3 ends at exactly
                    // 3; for example, 1 becomes 4 and then 3.
                    r.grenades.set(r.grenades.get() + 3);
                    if (r.grenades.get() > 3) {
                        r.grenades.set(3);
                        break;
                    }
                    break;
                case 2:
                    r.shieldState.refill(true, true);
                    break;
                case 3:
                    r.setSpeedBoost(true);
                    break;
                case 4:
                    r.setStealth(true);
                    break;
                case 5:
                    // Adds one life with no upper limit.
                    r.lives.set(r.lives.get() + 1);
                    break;
                case 6:
                    r.jetpackState.enable(true);
                    break;
                case 7:
                    // spawnClone adds a clone only when the role's side has at most one living
                    // role.
                    spawnClone(r);
                    break;
            }
            // The floating label sits 60 scaled pixels above the collecting role; texts[2] is used
            // when the language is en, and texts[3] for any other language.
            float effX = r.getX();
            float effY = r.getY();
            if (AppConfig.showPickupText) {
                String label = AppConfig.language.equals("en") ? pickup.texts[2] : pickup.texts[3];
                Config.textGroup.addActor(new FloatingText(label, effX, effY + Layout.scaleY(60.0F)));
            }
        }
    }

    // ── Announce a role's death in mode 4 ──
    public static void reportRoleDeath(Role r) {
        // Acts only in mode 4 while at least one opposing role is still in its group: it shows a
        // toast of the role's name followed by message 6, then marks the role dead.
        if (Config.gameMode == 4 && Config.enemyGroup.getChildren().size > 0) {
            GameAssets gt = GameAssets.getInstance();
            AssetLoader.appInfo.showToast(r.displayName + gt.networkMessages[6]);
            r.markDead();
        }
    }

    private static void addEffect(String typeName, float x, float y, int team) {
        Config.effectGroup.addActor(Effect.create(typeName, x, y, team));
    }

    private static boolean hasSingleAliveRole(Group g) {
        // Counts roles whose isAlive is true and returns true for none as well as for one, so a
        // clone can still join a side with no living roles.
        int alive = 0;
        for (int i = 0; i < g.getChildren().size; i++) {
            Role r = (Role) g.getChildren().get(i);
            if (r.isAlive()) {
                alive++;
            }
        }
        return alive <= 1;
    }

    // ── Create opposing roles for the current mode ──
    private void spawnRoles() {
        // heroType 0 puts the opponents on side 1 with role-t sprites; any other value gives side
        // 0 with role-ct sprites.
        String rolePrefix;
        int side;
        switch (Config.heroType) {
            case 0:
                rolePrefix = "role-t";
                side = 1;
                break;
            case 1:
                rolePrefix = "role-ct";
                side = 0;
                break;
            default:
                rolePrefix = "role-ct";
                side = 0;
                break;
        }
        switch (Config.gameMode) {
            case 0:
                // Mode 0: numbered bots
                for (int i = 0; i < Progress.botStats.length; i++) {
                    // The sprite number is drawn from 1 to half the size of Config.roles, using
                    // integer division, so eight roles give numbers 1 to 4. Each bot is named with
                    // the default enemy name plus its 1-based index, and its botStats row supplies
                    // the last five setup numbers.
                    String botDef = rolePrefix + AssetLoader.randomInt(1, Config.roles.size() / 2);
                    Role bot = new Role(RoleUnlocks.atlas, Config.roleDir, botDef, Config.findRoleConfig(botDef));
                    bot.setup(this, true, false, side, false, Config.defaultEnemyName + (i + 1), Progress.botStats[i][0], Progress.botStats[i][1], Progress.botStats[i][2], Progress.botStats[i][3], Progress.botStats[i][4]);
                    Config.enemyGroup.addActor(bot);
                }
                break;
            case 1:
                // Mode 1: timed round with target dummies
                cameraFollow = true;
                // Mode 1 makes no bots: it locks the camera on mainRole, starts the round clock
                // and timer sound, sets both buttons from the Progress flags and places the target
                // dummies.
                timerStart = System.currentTimeMillis();
                SoundPlayer.play(Config.sounds.get("timer.mp3"));
                overlay.buttons.primaryButton.enabled = !Progress.primaryButtonDisabled;
                overlay.buttons.secondaryButton.enabled = !Progress.secondaryButtonDisabled;
                spawnTargetRoles();
                break;
            case 4:
                // Mode 4: opponents with generated names
                for (int i = 0; i < Progress.botStats.length; i++) {
                    // Same as mode 0, except that names come from GameAssets.randomPlayerName.
                    String botDef = rolePrefix + AssetLoader.randomInt(1, Config.roles.size() / 2);
                    Role bot = new Role(RoleUnlocks.atlas, Config.roleDir, botDef, Config.findRoleConfig(botDef));
                    GameAssets gt = GameAssets.getInstance();
                    bot.setup(this, true, false, side, false, gt.randomPlayerName(), Progress.botStats[i][0], Progress.botStats[i][1], Progress.botStats[i][2], Progress.botStats[i][3], Progress.botStats[i][4]);
                    Config.enemyGroup.addActor(bot);
                }
                break;
            case 5:
                // Mode 5: target dummies only
                for (int i = 0; i < Progress.botStats.length; i++) {
                    // Mode 5 makes one role-target dummy per botStats row, with no role config and
                    // an empty name. Modes 2 and 3 spawn nothing in this method.
                    Role dummy = new Role(RoleUnlocks.atlas, Config.roleDir, "role-target", null);
                    dummy.setup(this, true, false, side, false, "", Progress.botStats[i][0], Progress.botStats[i][1], Progress.botStats[i][2], Progress.botStats[i][3], Progress.botStats[i][4]);
                    Config.enemyGroup.addActor(dummy);
                }
                break;
        }
    }

    // ── Main game update loop ──
    private void updateGame() {
        // Runs one simulation tick in a fixed order: a defeat check for the players, then for the
        // enemies, the mode 4 stall roll, collisions for every role, group updates and finally the
        // camera, so the camera frames positions after all movement.
        boolean playerDead;
        int alive = 0;
        // Counts roles by lives above zero, not by isAlive.
        for (int idx = 0; idx < Config.playerGroup.getChildren().size; idx++) {
            Role p = (Role) Config.playerGroup.getChildren().get(idx);
            if (p.lives.get() > 0) {
                alive++;
            }
        }
        if ((alive <= 0) && !Progress.specialMode) {
            // Progress.specialMode keeps the flag false here and in the enemy check below, so in
            // that mode neither side can be beaten.
            playerDead = true;
        } else {
            playerDead = false;
        }
        if (playerDead) {
            // In mode 0 a defeat first opens IntroOverlay in stateShop, at most twice per screen;
            // the null check keeps only one open at a time, and onPurchased clears it after a
            // revive. A third defeat, or any defeat in other modes, opens the losing
            // RewardOverlay.
            if (Config.gameMode == 0 && introCount < 2) {
                if (introOverlay == null) {
                    introCount++;
                    introOverlay = new IntroOverlay(this);
                    state = stateShop;
                    Config.instance = this;
                }
            } else {
                if (rewardScreen == null) {
                    rewardScreen = new RewardOverlay(this, Config.heroType, false);
                }
                // stateResult is set again on every tick that reaches this branch, while the
                // player side still has no lives.
                state = stateResult;
            }
        } else {
            // Players tick only while at least one of them has lives.
            for (int idx2 = 0; idx2 < Config.playerGroup.getChildren().size; idx2++) {
                Role p2 = (Role) Config.playerGroup.getChildren().get(idx2);
                p2.tick();
            }
        }
        int enemiesAlive = 0;
        for (int i = 0; i < Config.enemyGroup.getChildren().size; i++) {
            if (((Role) Config.enemyGroup.getChildren().get(i)).lives.get() > 0) {
                enemiesAlive++;
            }
        }
        // The same flag is reused for the enemy side. Mode 0 shows the finish popup only while the
        // reward for this rank is unclaimed and no RewardOverlay is already in progress; otherwise
        // a winning RewardOverlay opens. Progress.currentLevel must be at least 1 for the array
        // index.
        if ((enemiesAlive <= 0) && !Progress.specialMode) {
            playerDead = true;
        } else {
            playerDead = false;
        }
        if (playerDead) {
            if (Config.gameMode == 0 && GameState.rankRewardClaimed[Progress.currentLevel - 1] == 0 && state != stateResult) {
                if (endScreen == null) {
                    state = stateFinish;
                    endScreen = new ExitPopup(this);
                }
            } else {
                if (rewardScreen == null) {
                    rewardScreen = new RewardOverlay(this, Config.heroType, true);
                }
                state = stateResult;
            }
        } else {
            // Opposing roles tick only while at least one still has lives, so a win stops their
            // ticks.
            for (int i2 = 0; i2 < Config.enemyGroup.getChildren().size; i2++) {
                Role e = (Role) Config.enemyGroup.getChildren().get(i2);
                e.tick();
            }
        }
        // In mode 4, while connected, one roll is made every 10 s. If randomInt(0, 100) falls
        // below 8 (or 5 without the bonus chance), play pauses in stateStall. A 15% sub-roll sets
        // a 3000–3500 ms wait that ends in the menu; otherwise a 1000–2000 ms wait resumes play.
        // When not connected, the menu opens at once, and state 6 then stops further updates.
        if (this.state != stateResult) {
            switch (Config.gameMode) {
                case 4:
                    if (AssetLoader.appInfo.isNetworkConnected()) {
                        if (System.currentTimeMillis() - this.lastNetworkCheck > 10000) {
                            // The check time is stored before the roll, so both the next roll and
                            // onShow's stall wait count from this moment.
                            this.lastNetworkCheck = System.currentTimeMillis();
                            if (AssetLoader.randomInt(0, 100) < (AssetLoader.appInfo.hasBonusChance() ? 8 : 5) && this.state != this.stateRound && !AppConfig.demoMode) {
                                this.state = this.stateStall;
                                GameAssets gt = GameAssets.getInstance();
                                AssetLoader.appInfo.showToast(gt.networkMessages[5]);
                                if (AssetLoader.randomInt(0, 100) < 15) {
                                    this.timeoutMillis = AssetLoader.randomInt(3000, 3500);
                                } else {
                                    this.timeoutMillis = AssetLoader.randomInt(1000, 2000);
                                }
                            }
                        }
                    } else {
                        this.openNetworkMenu();
                    }
                    break;
            }
        }
        // The special mode advances after the defeat checks and before the collision passes.
        if (this.specialMode != null) {
            this.specialMode.update();
        }
        // Each enemy is tested against every player bullet, item and pickup. Because the gift test
        // sits inside this loop, a bullet can hit the gift only while the enemy group has at least
        // one role.
        for (int i = 0; i < Config.enemyGroup.getChildren().size; i++) {
            Role e = (Role) Config.enemyGroup.getChildren().get(i);
            for (int j = 0; j < Config.playerBulletGroup.getChildren().size; j++) {
                Projectile bomb = (Projectile) Config.playerBulletGroup.getChildren().get(j);
                if (this.movingGift != null && bomb.touches(this.movingGift)) {
                    bomb.remove();
                    this.addEffect("spark", this.movingGift.getX(), this.movingGift.getY(), 0);
                    bomb.setAlive(false);
                    bomb.explode(this, bomb.effectId, bomb.owner);
                    this.movingGift.remove();
                    // The red label is built from the gift's position before movingGift is cleared
                    // below, and Config.giftHit records that the gift was hit.
                    Config.textGroup.addActor(new FloatingText("此礼包战后领取 每天仅限三次", this.movingGift.getX(), this.movingGift.getY() + Layout.scaleY(60.0F), Color.RED));
                    Config.giftHit = true;
                    this.movingGift = null;
                }
                this.handleProjectileHit(bomb, e);
            }
            for (int j = 0; j < Config.itemGroup.getChildren().size; j++) {
                BadgeView pickup = (BadgeView) Config.itemGroup.getChildren().get(j);
                // Enemies in modes 5 and 1 cannot collect items; players collect them in every
                // mode.
                switch (Config.gameMode) {
                    case 5:
                    case 1:
                        break;
                    default:
                        this.handleItemPickup(pickup, e);
                        break;
                }
            }
            for (int j = 0; j < Config.pickupGroup.getChildren().size; j++) {
                Pickup pickup = (Pickup) Config.pickupGroup.getChildren().get(j);
                GameScreen.handlePickup(pickup, e);
            }
        }
        for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
            Role e = (Role) Config.playerGroup.getChildren().get(i);
            // Players are tested against enemy bullets; player bullets were handled in the enemy
            // loop above.
            for (int j = 0; j < Config.enemyBulletGroup.getChildren().size; j++) {
                Projectile bomb = (Projectile) Config.enemyBulletGroup.getChildren().get(j);
                this.handleProjectileHit(bomb, e);
            }
            for (int j = 0; j < Config.itemGroup.getChildren().size; j++) {
                BadgeView pickup = (BadgeView) Config.itemGroup.getChildren().get(j);
                this.handleItemPickup(pickup, e);
            }
            for (int j = 0; j < Config.pickupGroup.getChildren().size; j++) {
                Pickup pickup = (Pickup) Config.pickupGroup.getChildren().get(j);
                GameScreen.handlePickup(pickup, e);
            }
            // A neutral role touched by a living player is removed at once and sets roleRescued.
            for (int j = 0; j < Config.neutralGroup.getChildren().size; j++) {
                Role neutral = (Role) Config.neutralGroup.getChildren().get(j);
                if (neutral.isAlive() && e.isAlive() && neutral.collides(e, 1)) {
                    neutral.remove();
                    Config.effectGroup.addActor(Effect.create("disappear", neutral.getX(), neutral.getY(), neutral.effectTeam));
                    this.roleRescued = true;
                }
            }
        }
        // Players move only after every collision check of this tick.
        for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
            Role e = (Role) Config.playerGroup.getChildren().get(i);
            if (e.isAlive()) {
                e.update(this);
            }
            if (!e.controlled && e.isAlive()) {
                switch (Config.gameMode) {
                    case 4:
                        // In mode 4, during stateResult, each uncontrolled role drops out after
                        // lives × 500 ms since roundEndTime. For example, 3 lives gives 1500 ms.
                        if (this.state == this.stateResult && System.currentTimeMillis() - this.roundEndTime > e.lives.get() * 500) {
                            GameAssets gt = GameAssets.getInstance();
                            AssetLoader.appInfo.showToast(e.displayName + gt.networkMessages[6]);
                            e.setAlive(false);
                            e.nameLabel.setVisible(false);
                            break;
                        }
                        break;
                }
            }
        }
        // The remaining groups update after the collision handling, and the camera comes last so
        // that it frames the positions after every move in this tick.
        this.updateRoles();
        this.updateNeutralRoles();
        this.updateGunItems();
        this.updateBombs();
        GameScreen.updatePickups();
        this.spawnAndUpdateItems();
        GameScreen.updateEffects();
        GameScreen.updateParticles();
        this.updateCamera();
    }

    // ── Camera tracking with battlefield center calculation ──
    private void updateCamera() {
        // Nothing moves, shake included, while neither side has any roles.
        if (Config.playerGroup.getChildren().size + Config.enemyGroup.getChildren().size > 0) {
            float oldCamX = this.stage.getCamera().position.x;
            float oldCamY = this.stage.getCamera().position.y;
            float sx;
            float sy;
            if (!this.cameraFollow) {
                // Positions are gathered players first, then enemies. After sorting, the first and
                // last entries give the minimum and maximum, and the target becomes the middle of
                // that box.
                float[] xs = new float[Config.playerGroup.getChildren().size + Config.enemyGroup.getChildren().size];
                float[] ys = new float[Config.playerGroup.getChildren().size + Config.enemyGroup.getChildren().size];
                for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
                    Role m = (Role) Config.playerGroup.getChildren().get(i);
                    xs[i] = m.getX();
                    ys[i] = m.getY();
                }
                for (int i = 0; i < Config.enemyGroup.getChildren().size; i++) {
                    Role m = (Role) Config.enemyGroup.getChildren().get(i);
                    xs[Config.playerGroup.getChildren().size + i] = m.getX();
                    ys[Config.playerGroup.getChildren().size + i] = m.getY();
                }
                float[] xs2 = AssetLoader.sorted(xs);
                float[] ys2 = AssetLoader.sorted(ys);
                float minX = xs2[0];
                float maxX = xs2[xs2.length - 1];
                float minY = ys2[0];
                float maxY = ys2[ys2.length - 1];
                this.cameraX = (maxX - minX) / 2.0F + minX;
                this.cameraY = (maxY - minY) / 2.0F + minY;
                // Scans players and then enemies for the first role more than half a screen width
                // from the target, and shifts the target just enough to put that role on the
                // screen edge; later roles are not checked. With a screen width of 800 and a
                // target of 1000, a player at 500 lies below 600, so x becomes 900.
                int i = 0;
                while (true) {
                    if (i >= Config.playerGroup.getChildren().size) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= Config.enemyGroup.getChildren().size) {
                                sx = this.cameraX;
                                break;
                            }
                            Role e = (Role) Config.enemyGroup.getChildren().get(i2);
                            if (e.getX() < this.cameraX - Config.screenWidth / 2) {
                                sx = e.getX() + Config.screenWidth / 2;
                                break;
                            }
                            if (e.getX() > this.cameraX + Config.screenWidth / 2) {
                                sx = e.getX() - Config.screenWidth / 2;
                                break;
                            }
                            ++i2;
                        }
                        break;
                    }
                    Role e = (Role) Config.playerGroup.getChildren().get(i);
                    if (e.getX() < this.cameraX - Config.screenWidth / 2) {
                        sx = e.getX() + Config.screenWidth / 2;
                        break;
                    }
                    if (e.getX() > this.cameraX + Config.screenWidth / 2) {
                        sx = e.getX() - Config.screenWidth / 2;
                        break;
                    }
                    ++i;
                }
                this.cameraX = sx;
                // The vertical pass works the same way, except that a player near the top is held
                // 90 scaled pixels below the upper edge, and enemies get no such margin. With no
                // role outside the view, the box middle stays.
                findY: {
                    for (int i2 = 0; i2 < Config.playerGroup.getChildren().size; i2++) {
                        Role e = (Role) Config.playerGroup.getChildren().get(i2);
                        if (e.getY() < this.cameraY - Config.screenHeight / 2) {
                            sy = e.getY() + Config.screenHeight / 2;
                            break findY;
                        }
                        if (e.getY() > this.cameraY + Config.screenHeight / 2 - Layout.scaleY(90.0F)) {
                            sy = e.getY() - Config.screenHeight / 2 + Layout.scaleY(90.0F);
                            break findY;
                        }
                    }
                    for (int i2 = 0; i2 < Config.enemyGroup.getChildren().size; i2++) {
                        Role e = (Role) Config.enemyGroup.getChildren().get(i2);
                        if (e.getY() < this.cameraY - Config.screenHeight / 2) {
                            sy = e.getY() + Config.screenHeight / 2;
                            break findY;
                        }
                        if (e.getY() > this.cameraY + Config.screenHeight / 2) {
                            sy = e.getY() - Config.screenHeight / 2;
                            break findY;
                        }
                    }
                    sy = this.cameraY;
                }
            } else {
                // In follow mode the camera centres exactly on mainRole.
                this.cameraX = this.mainRole.getX();
                sy = this.mainRole.getY();
            }
            // Clamp camera to map bounds
            this.cameraY = sy;
            // Keeps the view 270 scaled pixels inside the map on each side, 200 at the bottom and
            // 100 at the top. With a screen width of 800, a mapWidth of 2000 and a scale of 1, x
            // stays between -330 and 1130.
            if (this.cameraX < Config.screenWidth / 2 - this.mapWidth / 2 + Layout.scaleX(270.0F)) {
                this.cameraX = Config.screenWidth / 2 - this.mapWidth / 2 + Layout.scaleX(270.0F);
            }
            if (this.cameraX > Config.screenWidth / 2 + this.mapWidth / 2 - Layout.scaleX(270.0F)) {
                this.cameraX = Config.screenWidth / 2 + this.mapWidth / 2 - Layout.scaleX(270.0F);
            }
            if (this.cameraY < Config.screenHeight / 2 - this.mapHeight / 2 + Layout.scaleY(200.0F)) {
                this.cameraY = Config.screenHeight / 2 - this.mapHeight / 2 + Layout.scaleY(200.0F);
            }
            if (this.cameraY > Config.screenHeight / 2 + this.mapHeight / 2 - Layout.scaleY(100.0F)) {
                this.cameraY = Config.screenHeight / 2 + this.mapHeight / 2 - Layout.scaleY(100.0F);
            }
            this.stage.getCamera().position.set(this.cameraX, this.cameraY, 0.0F);
            // Parallax: each back layer follows part of the camera's move, so it appears to scroll
            // more slowly. For a 36-pixel move, the background shifts 30 and the middle and front
            // layers shift 20, leaving them 6 and 16 pixels behind.
            Config.bgLayer.getChildren().get(0).translate((this.stage.getCamera().position.x - oldCamX) / 1.2F, (this.stage.getCamera().position.y - oldCamY) / 1.2F);
            Config.midLayer.getChildren().get(0).translate((this.stage.getCamera().position.x - oldCamX) / 1.8F, (this.stage.getCamera().position.y - oldCamY) / 1.8F);
            Config.frontLayer.getChildren().get(0).translate((this.stage.getCamera().position.x - oldCamX) / 1.8F, (this.stage.getCamera().position.y - oldCamY) / 1.8F);
            // Each shake cycle takes three ticks: two moves of the root, by the offset and then by
            // its negation, which return it to where it started, and one tick that resets the
            // index. So startShake(3, a) runs three cycles, nine ticks, before shaking is cleared.
            if (this.shaking) {
                if (this.shakeIndex < 2) {
                    this.stage.getRoot().translate(0.0F, this.shakeOffset);
                    this.shakeOffset = -this.shakeOffset;
                    ++this.shakeIndex;
                } else {
                    this.shakeIndex = 0;
                    if (this.shakeCount > 1) {
                        --this.shakeCount;
                    } else {
                        this.shakeOffset = 0;
                        this.shaking = false;
                    }
                }
            }
        }
    }

    private void openNetworkMenu() {
        // State 6 stops the simulation in onShow, and a new HelpScreen is built on every call and
        // takes input away from the game controls.
        state = stateTimeout;
        networkMenu = new HelpScreen(this);
        Gdx.input.setInputProcessor(networkMenu.stage);
    }

    // ── Update opposing roles ──
    private void updateRoles() {
        // Enemies update only while alive. In mode 4 during stateResult, each living enemy,
        // controlled or not, drops out with a toast after lives × 500 ms since roundEndTime; two
        // lives give 1000 ms.
        for (int i = 0; i < Config.enemyGroup.getChildren().size; i++) {
            Role e = (Role) Config.enemyGroup.getChildren().get(i);
            if (e.isAlive()) {
                e.update(this);
            }
            if (e.isAlive()) {
                switch (Config.gameMode) {
                    case 4:
                        if (this.state == this.stateResult && System.currentTimeMillis() - this.roundEndTime > e.lives.get() * 500) {
                            GameAssets gt = GameAssets.getInstance();
                            AssetLoader.appInfo.showToast(e.displayName + gt.networkMessages[6]);
                            e.setAlive(false);
                            e.nameLabel.setVisible(false);
                            break;
                        }
                        break;
                }
            }
        }
    }

    // ── Update roles in the neutral group ──
    private void updateNeutralRoles() {
        // Only living neutral roles update; rescued ones are removed in updateGame.
        for (int i = 0; i < Config.neutralGroup.getChildren().size; i++) {
            Role bot = (Role) Config.neutralGroup.getChildren().get(i);
            if (bot.isAlive()) {
                bot.update(this);
            }
        }
    }

    // ── Update gun items ──
    private static void updateGunItems() {
        // Advances each gun item and removes the dead ones.
        for (int i = 0; i < Config.gunItemGroup.getChildren().size; i++) {
            GunItem gb = (GunItem) Config.gunItemGroup.getChildren().get(i);
            gb.update();
            if (!gb.isAlive()) {
                Config.gunItemGroup.removeActor(gb);
            }
        }
    }

    // ── Update both projectile groups ──
    private static void updateBombs() {
        // Both bullet groups are walked from the end, so removing a bullet does not shift the ones
        // still to be visited.
        for (int idx = Config.playerBulletGroup.getChildren().size - 1; idx >= 0; --idx) {
            Projectile bomb = (Projectile) Config.playerBulletGroup.getChildren().get(idx);
            bomb.update();
            if (!bomb.isAlive()) {
                Config.playerBulletGroup.removeActor(bomb);
            }
        }
        for (int idx = Config.enemyBulletGroup.getChildren().size - 1; idx >= 0; --idx) {
            Projectile bomb = (Projectile) Config.enemyBulletGroup.getChildren().get(idx);
            bomb.update();
            if (!bomb.isAlive()) {
                Config.enemyBulletGroup.removeActor(bomb);
            }
        }
    }

    // ── Initialize game world ──
    @Override
    public final void setFinished() {
        // Builds the world: every Config group and pool and the stageMap that updateGame reads are
        // created here, so this must run before the first tick.
        Config.batchRenderer.setBatch(this.stage.getSpriteBatch());
        Config.instance = this;
        this.state = stateStart;
        // Fresh groups replace those of any earlier battle; the order in which they are added to
        // the stage below is the draw order, from the background up to the gift group on top.
        Config.bgLayer = new Group();
        Config.midLayer = new Group();
        Config.frontLayer = new Group();
        Config.mapLayer = new Group();
        Config.itemGroup = new Group();
        Config.enemyGroup = new Group();
        Config.playerGroup = new Group();
        Config.neutralGroup = new Group();
        Config.gunItemGroup = new Group();
        Config.enemyBulletGroup = new Group();
        Config.playerBulletGroup = new Group();
        Config.pickupGroup = new Group();
        Config.effectGroup = new Group();
        Config.overlayLayer = new Group();
        Config.textGroup = new Group();
        Config.particleGroup = new Group();
        Config.giftGroup = new Group();
        this.stage.addActor(Config.bgLayer);
        this.stage.addActor(Config.midLayer);
        this.stage.addActor(Config.frontLayer);
        this.stage.addActor(Config.mapLayer);
        this.stage.addActor(Config.itemGroup);
        this.stage.addActor(Config.enemyGroup);
        this.stage.addActor(Config.playerGroup);
        this.stage.addActor(Config.neutralGroup);
        this.stage.addActor(Config.gunItemGroup);
        this.stage.addActor(Config.enemyBulletGroup);
        this.stage.addActor(Config.playerBulletGroup);
        this.stage.addActor(Config.pickupGroup);
        this.stage.addActor(Config.effectGroup);
        this.stage.addActor(Config.overlayLayer);
        this.stage.addActor(Config.textGroup);
        this.stage.addActor(Config.particleGroup);
        this.stage.addActor(Config.giftGroup);
        // New empty pools hold 128 projectiles, 16 sparks, 8 armors, 8 medkits and 16 effects;
        // dispose later nulls their slots.
        Config.projectilePool = new Projectile[128];
        Config.sparkPool = new Spark[16];
        Config.armorPool = new Armor[8];
        Config.medkitPool = new Medkit[8];
        Config.effectPool = new Effect[16];
        // Three atlases come from the folder named by stageId: stageBg<id>, stage<id> and
        // stage<id>-2.
        this.bgAtlas = AssetLoader.loadAtlas(Config.assetPath + "stage" + Progress.stageId + "/", "stageBg" + Progress.stageId, false);
        this.stageAtlas = AssetLoader.loadAtlas(Config.assetPath + "stage" + Progress.stageId + "/", "stage" + Progress.stageId, false);
        this.stageAtlas2 = AssetLoader.loadAtlas(Config.assetPath + "stage" + Progress.stageId + "/", "stage" + Progress.stageId + "-2", false);
        TextureRegion bgRegion = this.bgAtlas.findRegion("layer1");
        TextureRegion midRegion = this.stageAtlas.findRegion("layer2");
        TextureRegion frontRegion = this.stageAtlas2.findRegion("layer21");
        this.mapWidth = midRegion.getRegionWidth();
        this.mapHeight = midRegion.getRegionHeight() + frontRegion.getRegionHeight();
        Image bgImage = new Image(bgRegion);
        // The background is centred on the screen. The front image is placed so that front and
        // middle together are centred, with the middle resting directly on the front. With a
        // screen height of 480, a middle 600 high and a front 200 high, the front starts at -160
        // and the middle at 40, the front's top.
        bgImage.setX((Config.screenWidth - bgRegion.getRegionWidth()) / 2);
        bgImage.setY((Config.screenHeight - bgRegion.getRegionHeight()) / 2);
        Config.bgLayer.addActor(bgImage);
        Image midImage = new Image(midRegion);
        midImage.setX((Config.screenWidth - midRegion.getRegionWidth()) / 2);
        midImage.setY(frontRegion.getRegionHeight() + (Config.screenHeight - frontRegion.getRegionHeight() - midRegion.getRegionHeight()) / 2);
        Config.midLayer.addActor(midImage);
        Image frontImage = new Image(frontRegion);
        frontImage.setX((Config.screenWidth - frontRegion.getRegionWidth()) / 2);
        frontImage.setY((Config.screenHeight - frontRegion.getRegionHeight() - midRegion.getRegionHeight()) / 2);
        Config.frontLayer.addActor(frontImage);
        // The tile map is centred on the screen; stage 5 also gets a layer4 map in the overlay
        // layer, which is drawn above the roles.
        this.stageMap = new FireEffect(this.stageAtlas, Config.assetPath + "stage" + Progress.stageId + "/", "layer3");
        this.stageMap.place((float) (Config.screenWidth / 2), (float) (Config.screenHeight / 2));
        Config.mapLayer.addActor(this.stageMap);
        if (Progress.stageId == 5) {
            FireEffect overlayMap = new FireEffect(this.stageAtlas, Config.assetPath + "stage" + Progress.stageId + "/", "layer4");
            overlayMap.place(Config.screenWidth / 2, Config.screenHeight / 2);
            Config.overlayLayer.addActor(overlayMap);
        }
        // Start values that any tile replaces; the inclusive comparisons keep the leftmost left
        // edge and the rightmost right edge.
        this.mapMinX = 999999;
        this.mapMaxX = 0;
        for (int tileIdx = 0; tileIdx < this.stageMap.getTileCount(); tileIdx++) {
            if (this.stageMap.getTile(tileIdx).getLeft() <= this.mapMinX) {
                this.mapMinX = this.stageMap.getTile(tileIdx).getLeft();
            }
            if (this.stageMap.getTile(tileIdx).getRight() >= this.mapMaxX) {
                this.mapMaxX = this.stageMap.getTile(tileIdx).getRight();
            }
        }
        this.stateMenu = new StateController(this);
        this.overlay = new ControlPad(this);
        // The extra renderer is made on desktop, or on Android with a width of at least 480 and at
        // least 512 MB free, and only when effectType is not -1; dispose releases it only if it
        // exists.
        if ((Gdx.app.getType() == Application.ApplicationType.Desktop || (Gdx.app.getType() == Application.ApplicationType.Android && Gdx.graphics.getWidth() >= 480 && AssetLoader.appInfo.getFreeMemoryMb() >= 512.0)) && Progress.effectType != -1) {
            this.renderer = new Renderer(Progress.effectType);
        }
        // With the special mode on, no main role or opponents are made here. Modes 0, 1 and 5 get
        // a main role with three extra lives, and mode 4 gets one without them, plus an
        // uncontrolled ally with a random name when teamSize is 2.
        if (Progress.specialMode) {
            this.specialMode = new SpecialMode(this);
        } else {
            switch (Config.gameMode) {
                case 5:
                case 0:
                case 1:
                    this.mainRole = new Role(RoleUnlocks.atlas, Config.roleDir, Config.playerRoleName(), Config.findRoleConfig(Config.playerRoleName()));
                    this.mainRole.extraLives = 3;
                    this.mainRole.setup(this, true, true, Config.heroType, true, Config.playerName, 0, 0, Config.playerItemID, Config.playerPistolID, Config.playerRifleID);
                    Config.playerGroup.addActor(this.mainRole);
                    break;
                case 4:
                    this.mainRole = new Role(RoleUnlocks.atlas, Config.roleDir, Config.playerRoleName(), Config.findRoleConfig(Config.playerRoleName()));
                    this.mainRole.setup(this, true, true, Config.heroType, true, Config.playerName, 0, 0, Config.playerItemID, Config.playerPistolID, Config.playerRifleID);
                    Config.playerGroup.addActor(this.mainRole);
                    switch (Config.teamSize) {
                        case 2:
                            // allyStats fills the same five slots that spawnClone fills with a
                            // role's spawn x and y and its item, pistol and rifle ids.
                            int[] pos = Progress.allyStats();
                            Role ally = new Role(RoleUnlocks.atlas, Config.roleDir, Config.playerRoleName(), Config.findRoleConfig(Config.playerRoleName()));
                            GameAssets gt2 = GameAssets.getInstance();
                            ally.setup(this, true, true, Config.heroType, false, gt2.randomPlayerName(), pos[0], pos[1], pos[2], pos[3], pos[4]);
                            Config.playerGroup.addActor(ally);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            this.spawnRoles();
        }
        SoundPlayer.setMusic(Progress.music);
        SoundPlayer.playMusic();
        // The moving gift appears only when the carrier code equals 46002, fewer than three daily
        // gifts have been given, the mode is 0 and the special mode is off; it starts centred
        // horizontally, at the map's height.
        if (AssetLoader.appInfo.getCarrierCode() == 46002 && GameState.dailyGiftCount < 3 && Config.gameMode == 0 && !Progress.specialMode) {
            this.movingGift = new Gift(RoleUnlocks.atlas, Config.roleDir, "movinggift");
            this.movingGift.place(Layout.scaleX(Config.screenWidth / 2), Layout.scaleY((float) this.mapHeight));
            Config.giftGroup.addActor(this.movingGift);
        }

        // Starting with item 8 uses one from residueCounts[0] and item 6 one from
        // residueCounts[2], except in mode 5; a count already at 0 stays at 0.
        if (Config.playerItemID == 8) {
            if (MenuScreen.residueCounts[0] > 0 && Config.gameMode != 5) {
                int[] arr = MenuScreen.residueCounts;
                arr[0]--;
            }
        } else if (Config.playerItemID == 6) {
            if (MenuScreen.residueCounts[2] > 0 && Config.gameMode != 5) {
                int[] arr = MenuScreen.residueCounts;
                arr[2]--;
            }
        }
        // Kept at once: the menu loads the counts from the saved files each time it is built.
        MenuScreen.saveResidueCounts();
        // Mode 0 raises the main role's lives after setup: five from level 8 up, four for levels 5
        // to 7, and the setup value below that.
        if (Config.gameMode == 0) {
            if (Progress.currentLevel >= 8) {
                mainRole.lives.set(5);
            } else if (Progress.currentLevel >= 5) {
                mainRole.lives.set(4);
            }
            System.out.println("GameData.gameRank:" + Progress.currentLevel);
        }
        System.gc();
    }

    /**
     * Changes only the state code; the input processor is left as it is.
     */
    public final void setState(byte newState) {
        this.state = newState;
    }

    // ── Game loop rendering ──
    @Override
    public final void render(float delta) {
        // The gift updates before drawing. The world stage is drawn and then acted, and the
        // control pad updated, before any state overlay is drawn over them.
        if (this.movingGift != null) {
            this.movingGift.update();
        }
        this.stage.draw();
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.overlay.update();
        // While pendingMenu is set, this forces the reward screen and stateResult on every frame.
        if (pendingMenu) {
            this.showRewardScreen();
        }
        // Overlays by state code: 1 and 2 show the pause menu, 7 the finish popup, 3 the reward
        // screen, 4 the loading screen, 6 the network menu, 8 the intro offer and 9 the prompt.
        // Only states 7 and 3 hand input to their popup's stage on every frame.
        switch (this.state) {
            case 2:
            case 1:
                this.stateMenu.draw();
                break;
            case 7:
                if (this.endScreen != null) {
                    ExitPopup ep = this.endScreen;
                    ep.stage.draw();
                    ep.stage.act(Gdx.graphics.getDeltaTime());
                    Gdx.input.setInputProcessor(ep.stage);
                    break;
                }
                break;
            case 3:
                if (this.rewardScreen != null) {
                    RewardOverlay md = this.rewardScreen;
                    md.stage.draw();
                    md.stage.act(Gdx.graphics.getDeltaTime());
                    Gdx.input.setInputProcessor(md.stage);
                    break;
                }
                break;
            case 4:
                if (this.loadingScreen != null) {
                    LoadingScreen loadingScreen = this.loadingScreen;
                    loadingScreen.stage.draw();
                    loadingScreen.stage.act(Gdx.graphics.getDeltaTime());
                    break;
                }
                break;
            case 6:
                if (this.networkMenu != null) {
                    HelpScreen hs = this.networkMenu;
                    hs.stage.draw();
                    hs.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;
            case 8:
                if (this.introOverlay != null) {
                    IntroOverlay io = this.introOverlay;
                    io.stage.draw();
                    io.stage.act(Gdx.graphics.getDeltaTime());
                    this.introOverlay.panel.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
                    break;
                }
                break;
            case 9:
                // Built on the first frame in state 9 and kept, with refresh called on each frame.
                if (this.promptScreen == null) {
                    this.promptScreen = new PromptScreen(this);
                }
                PromptScreen ts = this.promptScreen;
                ts.stage.draw();
                ts.stage.act(Gdx.graphics.getDeltaTime());
                this.promptScreen.refresh();
                break;
        }
    }

    /**
     * A new shake is ignored while one is running. amplitude is the pixel shift and cycles the
     * cycle count.
     */
    public final void startShake(int cycles, int amplitude) {
        if (!this.shaking) {
            this.shakeCount = cycles;
            this.shakeAmplitude = amplitude;
            // The first shake move shifts the root by the full amplitude.
            this.shakeOffset = amplitude;
            this.shaking = true;
        }
    }

    public final void setCameraFollow(boolean b) {
        this.cameraFollow = b;
    }

    // ── Per-tick update by state ──
    @Override
    public final void onShow() {
        // Simulation only advances in states 0, 2, 3, 4 and 7. States 1, 6, 8 and 9 freeze the
        // world while their overlay is shown. State 5 holds the world still until timeoutMillis
        // has passed since lastNetworkCheck. It then resumes at stateStart when the wait was
        // 2000 ms or less, and opens the network menu when it was longer.
        switch (state) {
            case 2:
                updateGame();
                break;
            case 0:
                updateGame();
                break;
            case 5:
                // The wait counts from lastNetworkCheck, which is set when the stall is rolled. A
                // 1200 ms wait rolled at 50000 ends on the first tick after 51200 and resumes
                // play, while a 3200 ms wait opens the network menu instead.
                if (System.currentTimeMillis() - lastNetworkCheck > timeoutMillis) {
                    if (timeoutMillis <= 2000) {
                        state = stateStart;
                    } else {
                        openNetworkMenu();
                    }
                }
                break;
            case 3:
                updateGame();
                break;
            case 4:
                updateGame();
                break;
            case 7:
                updateGame();
                break;
        }
    }

    // ── Spawn the role's clone if its side has at most one living role ──
    public final void spawnClone(Role source) {
        // The clone reuses source.cloneRole, set up with the source's team, its name plus an
        // asterisk, its spawn point and its weapon ids, then copyFrom(source). It joins the
        // source's group, with the third setup argument true on the player side and false
        // otherwise.
        if (source.playerSide) {
            if (hasSingleAliveRole(Config.playerGroup)) {
                Role r = source.cloneRole;
                r.setup(this, true, true, source.team, false, source.displayName + "*", source.spawnX, source.spawnY, source.itemId, source.pistolId, source.rifleId);
                r.copyFrom(source);
                Config.playerGroup.addActor(r);
            }
        } else if (hasSingleAliveRole(Config.enemyGroup)) {
            Role r = source.cloneRole;
            r.setup(this, true, false, source.team, false, source.displayName + "*", source.spawnX, source.spawnY, source.itemId, source.pistolId, source.rifleId);
            r.copyFrom(source);
            Config.enemyGroup.addActor(r);
        }
    }

    public final void showRewardScreen() {
        // Builds the losing overlay if none exists, then enters stateResult; while pendingMenu is
        // set this runs on every frame, yet the overlay is built only once.
        if (this.rewardScreen == null) {
            this.rewardScreen = new RewardOverlay(this, Config.heroType, false);
        }
        this.state = stateResult;
    }

    public final void pauseGame() {
        // Modes 0, 1 and 5 pause in state 1, which freezes the world; modes 3 and 4 use state 2,
        // which onShow keeps simulating behind the menu. Other modes keep their state but still
        // show the menu. Music drops to a fifth of its volume, for example from 0.8 to 0.16.
        switch (Config.gameMode) {
            case 5:
            case 0:
            case 1:
                this.state = stateAction;
                break;
            case 3:
            case 4:
                this.state = stateRound;
                break;
        }
        this.stateMenu.show();
        if (SoundPlayer.musicVolume > 0.0F) {
            SoundPlayer.setMusicVolume(SoundPlayer.musicVolume / 5.0F);
        }
    }

    /**
     * Modes 2 and 3 leave the screen unchanged after the music switch; mode 1 (the tutorial's
     * target practice) goes back to the campaign screen like mode 0. Mode 5 goes back to
     * the screen that opened the armory: the menu for any returnTarget but 1 and 0.
     */
    public final void exitToMenu() {
        Config.instance = null;
        SoundPlayer.stopMusic();
        // Music volume goes back to 0.8, undoing pauseGame's cut, unless it is muted at 0.
        if (SoundPlayer.musicVolume > 0.0F) {
            SoundPlayer.setMusicVolume(0.8F);
        }
        SoundPlayer.setMusic(Config.menuMusic);
        SoundPlayer.playMusic();
        SoundPlayer.play(Config.sounds.get("change.mp3"));
        MenuScreen.grantZeroedItems();
        switch (Config.gameMode) {
            case 5:
                // From mode 5, returnTarget 1 opens LevelSelectScreen and returnTarget 0 opens
                // ResultScreen, both with the flag true.
                if (Profile.returnTarget == 1) {
                    this.getGame().setScreen(new LevelSelectScreen(this.getGame(), true));
                    return;
                } else if (Profile.returnTarget == 0) {
                    this.getGame().setScreen(new ResultScreen(this.getGame(), true));
                    return;
                } else {
                    this.getGame().setScreen(new MenuScreen(this.getGame()));
                    return;
                }
            case 0:
            // Modes 0 and 1 open LevelSelectScreen with the flag false, and mode 4 opens
            // ResultScreen with false.
            case 1:
                this.getGame().setScreen(new LevelSelectScreen(this.getGame(), false));
                return;
            case 2:
            case 3:
            default:
                return;
            case 4:
                this.getGame().setScreen(new ResultScreen(this.getGame(), false));
                return;
        }
    }

    // ── Pause handling ──
    @Override
    public final void onHide() {
        // Modes 3 and 4 never pause when hidden. In other modes, outside demo mode, only state 0
        // with no reward screen pauses, entering state 1 with the pause menu; unlike pauseGame, it
        // leaves the music volume unchanged.
        switch (Config.gameMode) {
            case 4:
            case 3:
                return;
            default:
                if (!AppConfig.demoMode) {
                    switch (this.state) {
                        case 0:
                            if (this.rewardScreen == null) {
                                this.state = this.stateAction;
                                this.stateMenu.show();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
        }
    }

    @Override
    public final void fadeIn() {}

    @Override
    public final void restoreKeyCatching() {
        // Mode 4 sends the player to the network menu unless the round is already in stateResult;
        // other modes do nothing.
        switch (Config.gameMode) {
            case 4:
                if (this.state != this.stateResult) {
                    this.openNetworkMenu();
                    return;
                }
                return;
        }
    }

    @Override
    public final void dispose() {
        // Clears the shared gun-god flag so the next battle starts without it; mode 3 also calls
        // Loader.release.
        Config.gunGodActive = false;
        if (Config.gameMode == 3) {
            Loader.release();
        }
        Config.bgLayer.clear();
        Config.midLayer.clear();
        Config.frontLayer.clear();
        Config.mapLayer.clear();
        Config.overlayLayer.clear();
        Config.itemGroup.clear();
        Config.enemyGroup.clear();
        Config.playerGroup.clear();
        Config.neutralGroup.clear();
        Config.gunItemGroup.clear();
        Config.enemyBulletGroup.clear();
        Config.playerBulletGroup.clear();
        Config.pickupGroup.clear();
        Config.effectGroup.clear();
        Config.textGroup.clear();
        Config.particleGroup.clear();
        // The pool arrays keep their length, and each filled slot is set to null.
        for (int i = 0; i < Config.projectilePool.length; i++) {
            if (Config.projectilePool[i] != null) {
                Config.projectilePool[i] = null;
            }
        }
        for (int i = 0; i < Config.armorPool.length; i++) {
            if (Config.armorPool[i] != null) {
                Config.armorPool[i] = null;
            }
        }
        for (int i = 0; i < Config.sparkPool.length; i++) {
            if (Config.sparkPool[i] != null) {
                Config.sparkPool[i] = null;
            }
        }
        for (int i = 0; i < Config.medkitPool.length; i++) {
            if (Config.medkitPool[i] != null) {
                Config.medkitPool[i] = null;
            }
        }
        for (int i = 0; i < Config.effectPool.length; i++) {
            if (Config.effectPool[i] != null) {
                Config.effectPool[i] = null;
            }
        }
        // The atlases are disposed only after the groups are emptied, because the layer images
        // built in setFinished draw from their regions.
        this.stageAtlas.dispose();
        this.stageAtlas2.dispose();
        this.bgAtlas.dispose();
        this.stageAtlas = null;
        this.stageAtlas2 = null;
        this.bgAtlas = null;
        if (this.renderer != null) {
            this.renderer.release();
        }
        System.gc();
    }

    public final void useSpecialItem() {
        // Spends one item from GameState stock to drop a random power-up beside the selected role.
        // With no selected role nothing happens; with an empty stock only a toast shows, whatever
        // the mode.
        Role user = findSelectedRole();
        if (user != null) {
            if (GameState.itemStock.get() <= 0) {
                AssetLoader.appInfo.showToast("您的道具已不足！");
                switch (Config.gameMode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    default:
                        return;
                    case 0:
                        return;
                }
            } else {
                GameState.setItemStock(GameState.itemStock.get() - 1);
                this.overlay.refreshItemCount();
                // Draws from 1 to 7 and redraws on 5, so items 1, 2, 3, 4, 6 and 7 each come with
                // a chance of one in six; the number indexes Config.items.
                int g = new Random().nextInt(7) + 1;
                while (g == 5) {
                    g = new Random().nextInt(7) + 1;
                }
                // The item lands 80 pixels toward the screen middle: to the left of a role right
                // of centre, to the right otherwise.
                int side = user.getX() > Config.screenWidth / 2 ? -80 : 80;
                Config.effectGroup.addActor(Effect.create("disappear", user.getX() + side, user.getY(), 1));
                BadgeView sg = new BadgeView(Config.items.get(g));
                sg.place(user.getX() + side, user.getY());
                sg.drop();
                Config.itemGroup.addActor(sg);
            }
        }
    }

    public final void activateSpecialMode() {
        // In demo mode gun god can be turned on again while it is already active. With no stock a
        // toast shows, and mode 0 also enters state 9, where render shows the PromptScreen.
        // Otherwise stock is spent only if a selected role exists.
        if (Config.gunGodActive && !AppConfig.demoMode) {
            AssetLoader.appInfo.showToast("现在已经是枪神模式");
        } else {
            if (GameState.gunGodStock.get() <= 0) {
                AssetLoader.appInfo.showToast("您已经没有枪神可用！");
                switch (Config.gameMode) {
                    case 0:
                        this.state = this.stateGunMode;
                        break;
                }
            } else {
                Role player = findSelectedRole();
                if (player != null) {
                    player.setGunGod(true);
                    Config.gunGodActive = true;
                    AssetLoader.appInfo.showToast("开启枪神模式");
                    GameState.setGunGodStock(GameState.gunGodStock.get() - 1);
                    this.overlay.refreshGunGodCount();
                    this.overlay.setGunGodActive(true);
                    // GunModeTask runs on its own thread, with this screen and the player.
                    new Thread(new GunModeTask(this, player)).start();
                }
            }
        }
    }

    public final void finishRoundReward() {
        // Acts only while the finish popup exists. Once the rank is marked claimed, the next tick
        // in stateResult takes updateGame's other branch and creates the winning RewardOverlay,
        // which render then shows.
        if (this.endScreen != null) {
            GameState.rankRewardClaimed[Progress.currentLevel - 1] = 1;
            GameState.save();
            this.state = this.stateResult;
            Gdx.input.setInputProcessor(this.overlay.stage);
            this.endScreen.close();
        }
    }

    /**
     * pendingAction 1 revives the first controlled player with the main role's lives plus one, and
     * closes the intro overlay; 2 adds the bought gun-god uses. It is always cleared afterwards.
     */
    @Override
    public final void onPurchased() {
        // State and input return to play before pendingAction is examined, whatever its value.
        this.state = this.stateStart;
        Gdx.input.setInputProcessor(this.overlay.stage);
        if (pendingAction == 2) {
            GameState.setGunGodStock(GameState.gunGodStock.get() + PromptScreen.GUN_GOD_PACK);
            this.overlay.refreshGunGodCount();
        } else if (pendingAction == 1) {
            Role user = null;
            for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
                Role cr = (Role) Config.playerGroup.getChildren().get(i);
                if (cr.playerSide && cr.controlled) {
                    user = cr;
                    break;
                }
            }
            // The revived role's lives become the main role's lives plus one, so 0 gives 1;
            // introCount is not reset, so the limit of two offers still counts.
            user.lives.set(this.mainRole.lives.get() + 1);
            if (this.introOverlay != null) {
                IntroOverlay io = this.introOverlay;
                io.panel.remove();
                io.stage.dispose();
                this.introOverlay = null;
            }
            // The role is made alive only after the intro overlay is disposed.
            user.setAlive(true);
        }
        pendingAction = -1;
    }

    @Override
    public final void onPurchaseFailed() {
        // Input returns to the control pad in every case. A failed gun-god purchase resumes play,
        // while a failed revive sets pendingMenu, so render forces the losing reward screen from
        // the next frame.
        Gdx.input.setInputProcessor(this.overlay.stage);
        if (pendingAction == 2) {
            this.state = this.stateStart;
        } else if (pendingAction == 1) {
            pendingMenu = true;
        }
        pendingAction = -1;
    }
}
