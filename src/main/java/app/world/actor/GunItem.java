package app.world.actor;

import app.Config;
import app.GameScreen;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.SoundPlayer;
import app.actors.types.BulletView;
import app.data.Achievements;
import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A gun: the template MenuScreen constructs (it registers itself as the next gun id, in the
 * pistol or rifle list, with its drop weight), the copies the lists and previews show, and in a
 * match the gun a role holds, drawn at its hand from Config.gunItemGroup.
 */
public class GunItem extends SpriteActor
{
    /** effectId of the guns whose shots blow up (a blast that knocks back). */
    public static final int EXPLOSIVE = 5;
    public final String name;
    /** Shots per clip. */
    public final int ammo;
    public final float damage;
    /** Seconds to reload a clip. */
    public final float reloadTime;
    /** The walking speed factor while held. */
    public final float mobility;
    /** 0 pistol, 1 rifle, 2 heavy. */
    public final int type;
    public final int diamondPrice;
    public final int goldPrice;
    /** Frames between two shots. */
    public final int fireDelay;
    /** Spread: 40 would be a dead-straight shot. */
    public final float accuracy;
    /** The shot's look and impact kind (EXPLOSIVE blows up). */
    public final int effectId;
    /** Design px per frame, doubled. */
    public final float bulletSpeed;
    /** Design px a hit pushes the target. */
    public final float knockback;
    public final boolean goldPurchase;
    /** Index in Config.guns. */
    public final int id;

    Role owner;
    /** A loadout gun reloads for ever; a picked-up one has spare clips and is then dropped. */
    boolean loadout;
    int clip;
    int spareClips;
    private int cooldown;
    private int reloadTicks;

    public GunItem(TextureAtlas atlas, String dir, String regionName, String name, int ammo, float damage,
            float reloadTime, float mobility, int type, int diamondPrice, int goldPrice, int fireDelay, int accuracy,
            int effectId, int bulletSpeed, int knockback, int probability, int[][] frameTimes, boolean goldPurchase)
    {
        super(atlas, dir, regionName);
        this.name = name;
        this.ammo = ammo;
        this.damage = damage;
        this.reloadTime = reloadTime;
        this.mobility = mobility;
        this.type = type;
        this.diamondPrice = diamondPrice;
        this.goldPrice = goldPrice;
        this.fireDelay = fireDelay;
        this.accuracy = accuracy;
        this.effectId = effectId;
        this.bulletSpeed = bulletSpeed;
        this.knockback = knockback;
        this.goldPurchase = goldPurchase;
        this.id = Config.guns.size();
        Config.guns.add(this);
        (type == 0 ? Config.pistols : Config.rifles).add(this);
        Achievements.probabilitySum += probability;
        Config.addChance(Config.gunChances, probability);
    }

    public GunItem(GunItem src)
    {
        super(src);
        name = src.name;
        ammo = src.ammo;
        damage = src.damage;
        reloadTime = src.reloadTime;
        mobility = src.mobility;
        type = src.type;
        diamondPrice = src.diamondPrice;
        goldPrice = src.goldPrice;
        fireDelay = src.fireDelay;
        accuracy = src.accuracy;
        effectId = src.effectId;
        bulletSpeed = src.bulletSpeed;
        knockback = src.knockback;
        goldPurchase = src.goldPurchase;
        id = src.id;
        clip = ammo;
    }

    void holdBy(Role role, boolean loadout)
    {
        owner = role;
        this.loadout = loadout;
        clip = ammo;
        spareClips = loadout ? 0 : 2;
    }

    /** Follows the hand of its role, counts down the shot delay and the reload. */
    public void update()
    {
        if (owner == null || !owner.isAlive() || owner.gun != this)
        {
            alive = false;
            return;
        }
        direction = owner.getDirection();
        setPosition(owner.getX() + Layout.scaleX(direction == 2 ? -12 : 12), owner.getY() + Layout.scaleY(22));
        if (cooldown > 0)
        {
            cooldown--;
        }
        if (reloadTicks > 0 && --reloadTicks == 0)
        {
            clip = ammo;
        }
    }

    /** One shot if the gun is ready; an empty clip starts the reload, or drops a used-up pickup. */
    void fire(Role r, GameScreen s)
    {
        if (cooldown > 0 || reloadTicks > 0)
        {
            return;
        }
        if (clip <= 0)
        {
            if (!loadout && spareClips == 0)
            {
                r.equipGun(true, r.loadoutGun);
                return;
            }
            if (!loadout)
            {
                spareClips--;
            }
            reloadTicks = Math.max(1, (int) (reloadTime * 60 / (r.gunGod ? 4 : 1)));
            return;
        }
        if (!r.gunGod)
        {
            clip--;
        }
        cooldown = r.gunGod ? fireDelay / 2 : fireDelay;
        int dir = r.getDirection() == 2 ? -1 : 1;
        Projectile p = Projectile.obtain(BulletView.forEffect(effectId));
        p.shoot(r, this, getX() + dir * Layout.scaleX(20), getY(), dir * Layout.scaleX(bulletSpeed / 2f),
                Layout.scaleY(AssetLoader.randomInt(-(int) (40 - accuracy), (int) (40 - accuracy)) / 20f),
                r.gunGod ? damage * 2 : damage);
        (r.playerSide ? Config.playerBulletGroup : Config.enemyBulletGroup).addActor(p);
        Config.effectGroup.addActor(Effect.create("casing", getX(), getY(), r.effectTeam));
        SoundPlayer.play(Config.sounds.get(regionName + ".mp3"));
    }
}
