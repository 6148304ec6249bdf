package app.world.actor;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.data.RoleUnlocks;
import app.ui.armory.MenuScreen;
import app.world.SpriteActor;
import app.world.Tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A fighter on the stage: the player's role, an ally, a bot, a target dummy (no role card, so
 * it never moves or shoots) or a neutral role of a special level. It walks, jumps (twice, three
 * times with the triple-jump item), drops through platforms, lands on the stage map's tiles,
 * shoots its gun, throws grenades and is knocked back by hits. At 0 health or off the stage it
 * loses a life and comes back after a while; with no life left it is out.
 */
public class Role extends SpriteActor
{
    // Design px and frames (the match runs one update a frame).
    static final float GRAVITY = 0.7f;
    static final float JUMP_SPEED = 12.5f;
    static final float WALK_SPEED = 3.5f;
    static final float MAX_FALL = 16f;
    static final float JETPACK_LIFT = 1.2f;
    static final float KNOCK_DECAY = 0.88f;
    static final float BODY_WIDTH = 30;
    static final float BODY_HEIGHT = 56;
    /** How far below the lowest platform, or beside the outer ones, a role is off the stage. */
    static final float FALL_OUT = 400;
    static final float SIDE_OUT = 350;
    static final int MAX_HP = 100;
    public static final int DEFAULT_LIVES = 3;
    static final int MAX_GRENADES = 3;
    static final int RESPAWN_TICKS = 90;
    /** Frames a role that came back cannot be hurt. */
    static final int SAFE_TICKS = 90;
    /** Frames a picked-up power lasts. */
    static final int POWER_TICKS = 600;
    static final int DROP_TICKS = 12;

    /** A timed state: on for POWER_TICKS, for good, or off. */
    public static final class Power
    {
        int ticks;

        /** On (timed, or for good when not) or off. */
        public void refill(boolean on, boolean timed)
        {
            ticks = !on ? 0 : timed ? POWER_TICKS : Integer.MAX_VALUE;
        }

        /** On for POWER_TICKS, or off. */
        public void enable(boolean on)
        {
            refill(on, true);
        }

        boolean active()
        {
            return ticks > 0;
        }

        void tick()
        {
            if (ticks > 0 && ticks != Integer.MAX_VALUE)
            {
                ticks--;
            }
        }
    }

    /** The name above the head. */
    final class NameTag extends Actor
    {
        @Override
        public void draw(SpriteBatch batch, float parentAlpha)
        {
            BitmapFont font = GameAssets.getInstance().font;
            if (font != null && displayName.length() > 0)
            {
                font.setColor(playerSide ? Color.GREEN : Color.RED);
                float w = font.getBounds(displayName).width;
                font.draw(batch, displayName, getParent().getX() + getX() - w / 2, getParent().getY() + getY());
                font.setColor(Color.WHITE);
            }
        }
    }

    /** The role card, null for a target dummy. */
    public final CardView def;
    public boolean human;
    public boolean playerSide;
    public boolean controlled;
    public int team;
    public int effectTeam;
    public String displayName = "";
    /** The last five setup values: spawn point (design px, 0, 0 for a random platform), item, pistol, rifle (-1 none). */
    public int spawnX, spawnY, itemId, pistolId, rifleId;
    /** The lives setup gives when set (0 leaves the default). */
    public int extraLives;
    public final GameState.Value lives = new GameState.Value("lives", 0);
    public final GameState.Value grenades = new GameState.Value("grenades", 0);
    /** The shield: damage halved. */
    public final Power shieldState = new Power();
    /** The jetpack: jumps without limit and a slow fall. */
    public final Power jetpackState = new Power();
    final Power speed = new Power();
    final Power stealth = new Power();
    public Role cloneRole;
    public final Actor nameLabel = new NameTag();

    GameScreen screen;
    GunItem gun;
    int loadoutGun = -1;
    boolean gunGod;
    int hp = MAX_HP;
    float vx;
    float vy;
    float knockX;
    Tile ground;
    private Tile dropTile;
    private int dropTicks;
    int jumpsLeft;
    int maxJumps = 2;
    private int moveDir;
    private boolean firing;
    /** Off the field for good (quit, or benched by setAlive(false)) until setAlive(true). */
    boolean out;
    int respawnTicks;
    int safeTicks;
    private int blastSafeTicks;
    private boolean cloneWanted;
    private int walkTicks;
    private int thinkTicks;

    public Role(TextureAtlas atlas, String dir, String name, CardView def)
    {
        super(atlas, dir, name);
        this.def = def;
        nameLabel.setPosition(0, Layout.scaleY(BODY_HEIGHT + 14));
        addActor(nameLabel);
    }

    /** Readies the role for a match and puts it on the stage. */
    public void setup(GameScreen s, boolean human, boolean playerSide, int team, boolean controlled, String displayName,
            int spawnX, int spawnY, int itemId, int pistolId, int rifleId)
    {
        this.screen = s;
        this.human = human;
        this.playerSide = playerSide;
        this.team = team;
        this.controlled = controlled;
        this.displayName = displayName;
        this.spawnX = spawnX;
        this.spawnY = spawnY;
        this.itemId = itemId;
        this.pistolId = pistolId;
        this.rifleId = rifleId;
        effectTeam = playerSide ? 0 : 1;
        lives.set(def == null ? 1 : extraLives > 0 ? extraLives : DEFAULT_LIVES);
        grenades.set(1);
        shieldState.refill(false, false);
        jetpackState.refill(false, false);
        speed.refill(false, false);
        stealth.refill(false, false);
        gunGod = false;
        out = false;
        maxJumps = 2;
        applyItem(itemId);
        loadoutGun = def == null ? -1 : gunId(pistolId, rifleId);
        cloneRole = new Role(atlas, dir, regionName, def);
        nameLabel.setVisible(true);
        respawn();
    }

    /** What the equipped item gives for the whole match. */
    private void applyItem(int item)
    {
        switch (item)
        {
            case 1:
                grenades.set(MAX_GRENADES);
                break;
            case 2:
                shieldState.refill(true, false);
                break;
            case 3:
                speed.refill(true, false);
                break;
            case 4:
                stealth.refill(true, false);
                break;
            case 5:
                lives.set(lives.get() + 1);
                break;
            case 6:
                jetpackState.refill(true, false);
                break;
            case 7:
                cloneWanted = true;
                break;
            case 8:
                maxJumps = 3;
                break;
            default:
                break;
        }
    }

    /** The gun id of the rifle when there is one, else of the pistol; -1 for neither. */
    static int gunId(int pistol, int rifle)
    {
        if (rifle >= 0 && rifle < Config.rifles.size())
        {
            return Config.guns.indexOf(Config.rifles.get(rifle));
        }
        if (pistol >= 0 && pistol < Config.pistols.size())
        {
            return Config.guns.indexOf(Config.pistols.get(pistol));
        }
        return -1;
    }

    /** Back on the field: full health, the loadout gun, at its spawn point or on a random platform. */
    void respawn()
    {
        alive = true;
        out = false;
        setVisible(true);
        hp = MAX_HP;
        vx = 0;
        vy = 0;
        knockX = 0;
        ground = null;
        jumpsLeft = maxJumps;
        safeTicks = SAFE_TICKS;
        if (spawnX != 0 || spawnY != 0)
        {
            setPosition(Layout.scaleX(spawnX), Layout.scaleY(spawnY));
        }
        else
        {
            Tile t = screen.stageMap.getTile(AssetLoader.randomInt(0, screen.stageMap.getTileCount() - 1));
            int margin = (int) Math.min(Layout.scaleX(30), (t.getRight() - t.getLeft()) / 2);
            setPosition(AssetLoader.randomInt(t.getLeft() + margin, t.getRight() - margin), t.getTop() + Layout.scaleY(60));
        }
        if (loadoutGun >= 0)
        {
            equipGun(true, loadoutGun);
        }
    }

    /** Gives gun gunId; a loadout gun reloads for ever, a picked-up one goes when its clips are spent. */
    public void equipGun(boolean loadout, int gunId)
    {
        if (gun != null)
        {
            gun.setAlive(false);
        }
        gun = null;
        if (gunId >= 0)
        {
            gun = new GunItem(Config.guns.get(gunId));
            gun.holdBy(this, loadout);
            gun.update();
            Config.gunItemGroup.addActor(gun);
        }
    }

    @Override
    public float boxWidth()
    {
        return Layout.scaleX(BODY_WIDTH);
    }

    @Override
    public float boxHeight()
    {
        return Layout.scaleY(BODY_HEIGHT);
    }

    public boolean collides(Role other, int box)
    {
        return touches(other);
    }

    // ---- controls (ControlPad for the player's role, think() for the others) ----

    /** -1 walks left, 1 right, 0 stands. */
    public void move(int dir)
    {
        moveDir = dir;
        if (dir != 0)
        {
            direction = dir < 0 ? 2 : 0;
        }
    }

    public void jump()
    {
        if (alive && (jumpsLeft > 0 || jetpackState.active()))
        {
            vy = Layout.scaleY(JUMP_SPEED);
            ground = null;
            jumpsLeft--;
        }
    }

    /** Drops through the platform it stands on. */
    public void drop()
    {
        if (ground != null)
        {
            dropTile = ground;
            dropTicks = DROP_TICKS;
            ground = null;
        }
    }

    public void fire(boolean held)
    {
        firing = held;
    }

    /** Throws a grenade if it has one; strength 0.2 (a tap) to 1. */
    public void throwGrenade(float strength)
    {
        if (alive && grenades.get() > 0)
        {
            grenades.set(grenades.get() - 1);
            Config.pickupGroup.addActor(Pickup.grenade(this, strength));
        }
        else if (alive && controlled && MenuScreen.residueCounts[3] > 0)
        {
            // The 7-day gift lends grenades (slot 3), thrown once the role's own are gone; the
            // last one ends the grant.
            MenuScreen.residueCounts[3]--;
            if (MenuScreen.residueCounts[3] == 0)
            {
                MenuScreen.awardDailyItem(3);
            }
            MenuScreen.saveResidueCounts();
            Config.pickupGroup.addActor(Pickup.grenade(this, strength));
        }
    }

    // ---- powers the pickups switch on ----

    /** Speed x2 for a while. */
    public void setSpeedBoost(boolean on)
    {
        speed.enable(on);
    }

    /** Hidden from the bots for a while. */
    public void setStealth(boolean on)
    {
        stealth.enable(on);
    }

    public void setGunGod(boolean on)
    {
        gunGod = on;
        if (on)
        {
            Config.effectGroup.addActor(Effect.create("halo", getX(), getY() + boxHeight() / 2, effectTeam));
        }
    }

    // ---- hits and lives ----

    /** A shot: health down (halved by the shield), pushed away from the attacker. */
    public void takeHit(float knockback, float damage, Role attacker, GunItem weapon)
    {
        if (safeTicks > 0)
        {
            return;
        }
        float dir = attacker == null || attacker.getX() <= getX() ? 1 : -1;
        push(dir, knockback);
        hurt(shieldState.active() ? damage / 2 : damage);
    }

    /** A blast at bx, by pushes the role at rx, ry away with the blast's power, once per blast. */
    public void applyBlast(float bx, float by, float rx, float ry, float power)
    {
        if (safeTicks > 0 || blastSafeTicks > 0)
        {
            return;
        }
        blastSafeTicks = 10;
        push(rx < bx ? -1 : 1, Layout.scaleX(power));
        vy = Layout.scaleY(power * 0.12f);
        ground = null;
        hurt(shieldState.active() ? power / 4 : power / 2);
    }

    /** The push grows as health goes down: a hurt role flies further. */
    private void push(float dir, float distance)
    {
        knockX = dir * distance * (1 - KNOCK_DECAY) * (2 - (float) hp / MAX_HP);
    }

    private void hurt(float damage)
    {
        hp -= (int) Math.ceil(damage);
        if (hp <= 0)
        {
            loseLife();
        }
    }

    /** Off the field with one life less; it comes back after RESPAWN_TICKS while it has lives. */
    void loseLife()
    {
        lives.set(Math.max(0, lives.get() - 1));
        alive = false;
        setVisible(false);
        firing = false;
        respawnTicks = RESPAWN_TICKS;
        if (gun != null)
        {
            gun.setAlive(false);
            gun = null;
        }
        Config.effectGroup.addActor(Effect.create("disappear", getX(), getY(), effectTeam));
        // A bot of the online match that is beaten on its last life may leave the match.
        if (!playerSide && lives.get() == 1 && AssetLoader.randomInt(0, 3) == 0)
        {
            GameScreen.reportRoleDeath(this);
        }
    }

    /** Out for good: no lives, no name (an online opponent who quit). */
    public void markDead()
    {
        lives.set(0);
        alive = false;
        out = true;
        setVisible(false);
        nameLabel.setVisible(false);
    }

    /** On the field (true brings it back at once, as a revive does) or benched (false, no comeback). */
    @Override
    public void setAlive(boolean b)
    {
        if (b)
        {
            respawn();
        }
        else
        {
            alive = false;
            out = true;
            setVisible(false);
        }
    }

    /** Timers that run on or off the field: the comeback and the powers. */
    public void tick()
    {
        if (!alive && !out && lives.get() > 0 && --respawnTicks <= 0)
        {
            respawn();
            Config.effectGroup.addActor(Effect.create("disappear", getX(), getY(), effectTeam));
        }
        shieldState.tick();
        jetpackState.tick();
        speed.tick();
        stealth.tick();
        if (safeTicks > 0)
        {
            safeTicks--;
        }
        if (blastSafeTicks > 0)
        {
            blastSafeTicks--;
        }
        if (cloneWanted && alive && controlled)
        {
            cloneWanted = false;
            screen.spawnClone(this);
        }
    }

    /** Takes over the source's gun, powers and grenades, and stands beside it. */
    public void copyFrom(Role src)
    {
        lives.set(1);
        grenades.set(src.grenades.get());
        shieldState.ticks = src.shieldState.ticks;
        jetpackState.ticks = src.jetpackState.ticks;
        speed.ticks = src.speed.ticks;
        stealth.ticks = src.stealth.ticks;
        maxJumps = src.maxJumps;
        direction = src.direction;
        setPosition(src.getX() + Layout.scaleX(src.direction == 2 ? 40 : -40), src.getY() + Layout.scaleY(40));
        if (src.gun != null)
        {
            equipGun(src.gun.loadout, src.gun.id);
        }
        Config.effectGroup.addActor(Effect.create("disappear", getX(), getY(), effectTeam));
    }

    // ---- the frame ----

    public void update(GameScreen s)
    {
        screen = s;
        if (!controlled && def != null && getParent() != Config.neutralGroup)
        {
            think();
        }
        Tile[] tiles = s.stageMap.tiles();
        step(tiles);
        if (firing && gun != null)
        {
            gun.fire(this, s);
        }
        if (jetpackState.active() && ground == null && vy > 0 && AssetLoader.chance(4))
        {
            Config.effectGroup.addActor(Effect.create("smoke", getX(), getY() + boxHeight() / 3, effectTeam));
        }
        if (offStage(getX(), getY(), tiles, s.mapMinX, s.mapMaxX))
        {
            loseLife();
        }
    }

    /** Walking, knockback, gravity and landing on the tiles. */
    void step(Tile[] tiles)
    {
        float walk = Layout.scaleX(WALK_SPEED) * (speed.active() ? 2 : 1) * (gun != null ? Math.min(1, gun.mobility) : 1);
        vx = moveDir * walk;
        setX(getX() + vx + knockX);
        knockX = Math.abs(knockX) < 0.1f ? 0 : knockX * KNOCK_DECAY;
        walkTicks = moveDir != 0 && ground != null ? walkTicks + 1 : 0;
        frame = walkTicks / 6;
        if (dropTicks > 0 && --dropTicks == 0)
        {
            dropTile = null;
        }
        // It stands only while on its platform's span and top (a placed role starts to fall).
        if (ground != null && (!ground.spans(getX()) || getY() != ground.getTop()))
        {
            ground = null;
        }
        if (ground != null)
        {
            setY(ground.getTop());
            return;
        }
        float fall = jetpackState.active() ? MAX_FALL / 4 : MAX_FALL;
        vy = Math.max(vy - Layout.scaleY(GRAVITY), -Layout.scaleY(fall));
        float newY = getY() + vy;
        Tile t = vy <= 0 ? Tile.landing(tiles, getX(), getY(), newY, dropTile) : null;
        if (t != null)
        {
            newY = t.getTop();
            vy = 0;
            ground = t;
            jumpsLeft = maxJumps;
        }
        setY(newY);
    }

    /** The lowest platform top of the map. */
    static float lowestTop(Tile[] tiles)
    {
        float low = Float.MAX_VALUE;
        for (Tile t : tiles)
        {
            low = Math.min(low, t.getTop());
        }
        return low;
    }

    /** Fallen well below the lowest platform, or knocked far past the outer platform edges. */
    static boolean offStage(float x, float y, Tile[] tiles, int mapMinX, int mapMaxX)
    {
        return y < lowestTop(tiles) - Layout.scaleY(FALL_OUT) || x < mapMinX - Layout.scaleX(SIDE_OUT)
                || x > mapMaxX + Layout.scaleX(SIDE_OUT);
    }

    // ---- bots ----

    /** The nearest opponent on the field that is not hidden, or null. */
    Role target()
    {
        Group foes = playerSide ? Config.enemyGroup : Config.playerGroup;
        Role best = null;
        float bestD = Float.MAX_VALUE;
        for (int i = 0; i < foes.getChildren().size; i++)
        {
            Role r = (Role) foes.getChildren().get(i);
            float d = Math.abs(r.getX() - getX()) + Math.abs(r.getY() - getY());
            if (r.alive && !r.stealth.active() && d < bestD)
            {
                best = r;
                bestD = d;
            }
        }
        return best;
    }

    /** A bot's choice for this frame: keep on the platforms, close in, shoot when level, throw now and then. */
    void think()
    {
        Tile[] tiles = screen.stageMap.tiles();
        Role t = target();
        if (ground == null)
        {
            // In the air: steer over a platform (the one ahead, else the nearest), and use a jump
            // when falling past it.
            Tile under = Tile.below(tiles, getX(), getY());
            if (under == null)
            {
                Tile ahead = moveDir == 0 ? null
                        : Tile.below(tiles, getX() + moveDir * Layout.scaleX(80), getY() + Layout.scaleY(120));
                Tile near = ahead != null ? ahead : nearest(tiles);
                move(near.getLeft() + near.getRight() > 2 * getX() ? 1 : -1);
                if (vy < 0 && getY() < near.getTop() + Layout.scaleY(20))
                {
                    jump();
                }
            }
            else if (t != null && vy <= 0)
            {
                // At the top of a jump under a platform on the way up to the target: the second
                // jump, as a player climbs.
                Tile step = Tile.below(tiles, getX(), t.getY());
                if (step != null && step.getTop() > getY())
                {
                    jump();
                }
            }
        }
        if (t == null)
        {
            if (ground != null)
            {
                move(0);
            }
            fire(false);
            return;
        }
        float dx = t.getX() - getX();
        float dy = t.getY() - getY();
        boolean level = Math.abs(dy) < Layout.scaleY(50);
        Tile on = ground;
        if (on != null)
        {
            // Close in (or get under or over the target when not level with it), back off when too close.
            float keep = Layout.scaleX(gun != null && gun.type == 0 ? 160 : 240);
            int dir = Math.abs(dx) > keep || !level ? (dx > 0 ? 1 : -1) : 0;
            if (Math.abs(dx) < Layout.scaleX(60))
            {
                dir = dx > 0 ? -1 : 1;
            }
            float ahead = getX() + dir * Layout.scaleX(20);
            if (dir != 0 && !on.spans(ahead) && Tile.below(tiles, ahead, getY()) == null)
            {
                // An edge with nothing below: jump across toward a higher, lower or far target, else
                // wait (a target level with it is shot at across the gap).
                if (Math.abs(dy) > Layout.scaleY(20) || Math.abs(dx) > Layout.scaleX(300))
                {
                    jump();
                }
                else
                {
                    dir = 0;
                }
            }
            move(dir);
            if (!level && dy > 0 && AssetLoader.randomInt(0, 20) == 0)
            {
                jump();
            }
            else if (!level && dy < 0 && Tile.below(tiles, getX(), on.getTop() - 1) != null
                    && AssetLoader.randomInt(0, 30) == 0)
            {
                drop();
            }
        }
        direction = dx < 0 ? 2 : 0;
        if (++thinkTicks % 8 == 0)
        {
            fire(level && Math.abs(dx) < Layout.scaleX(520) && AssetLoader.randomInt(0, 4) > 0);
        }
        if (Math.abs(dx) < Layout.scaleX(300) && AssetLoader.randomInt(0, 500) == 0)
        {
            throwGrenade(Math.min(1, Math.abs(dx) / Layout.scaleX(300)));
        }
    }

    private Tile nearest(Tile[] tiles)
    {
        Tile best = tiles[0];
        for (Tile t : tiles)
        {
            if (dist(t) < dist(best))
            {
                best = t;
            }
        }
        return best;
    }

    private float dist(Tile t)
    {
        return Math.abs((t.getLeft() + t.getRight()) / 2f - getX()) + Math.abs(t.getTop() - getY());
    }

    // ---- drawing ----

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        float alpha = parentAlpha * (stealth.active() ? 0.35f : 1) * (safeTicks > 0 && safeTicks / 4 % 2 == 0 ? 0.4f : 1);
        boolean mirrored = direction == 2;
        if (jetpackState.active() && RoleUnlocks.jetpack != null)
        {
            RoleUnlocks.jetpack.drawSprite(batch, getX() + Layout.scaleX(mirrored ? 12 : -12), getY() + Layout.scaleY(18), mirrored, alpha);
        }
        if (gunGod)
        {
            getColor().set(1, 0.85f, 0.4f, 1);
        }
        if (region() != null)
        {
            drawAt(batch, region(), getX(), getY(), mirrored, alpha);
        }
        getColor().set(Color.WHITE);
        if (shieldState.active() && RoleUnlocks.shield != null)
        {
            RoleUnlocks.shield.drawSprite(batch, getX(), getY() - Layout.scaleY(8), false, alpha * 0.6f);
        }
        drawChildren(batch, parentAlpha);
    }
}
