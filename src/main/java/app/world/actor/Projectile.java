package app.world.actor;

import app.Config;
import app.GameScreen;
import app.actors.types.BulletView;
import app.bridge.Layout;
import app.world.SpriteActor;

/** A shot in flight; pooled in Config.projectilePool. */
public class Projectile extends SpriteActor
{
    /** Design px a shot flies before it is spent. */
    static final float RANGE = 900;
    public Role owner;
    public GunItem weapon;
    public float damage;
    public int effectId;
    private float vx;
    private float vy;
    private float travelled;

    Projectile(BulletView look)
    {
        super(look.atlas, look.dir, look.regionName);
    }

    /** A spent shot of the same look from the pool, or a new one (kept in a free pool slot). */
    static Projectile obtain(BulletView look)
    {
        int free = -1;
        for (int i = 0; i < Config.projectilePool.length; i++)
        {
            Projectile p = Config.projectilePool[i];
            if (p == null)
            {
                free = free < 0 ? i : free;
            }
            else if (!p.alive && p.getParent() == null && p.regionName.equals(look.regionName))
            {
                return p;
            }
        }
        Projectile p = new Projectile(look);
        if (free >= 0)
        {
            Config.projectilePool[free] = p;
        }
        return p;
    }

    void shoot(Role owner, GunItem weapon, float x, float y, float vx, float vy, float damage)
    {
        this.owner = owner;
        this.weapon = weapon;
        this.effectId = weapon.effectId;
        this.damage = damage;
        this.vx = vx;
        this.vy = vy;
        travelled = 0;
        alive = true;
        direction = vx < 0 ? 2 : 0;
        place(x, y);
    }

    public boolean hits(Role r, int box)
    {
        return alive && r.touches(this);
    }

    public void update()
    {
        translate(vx, vy);
        travelled += Math.abs(vx);
        if (effectId == GunItem.EXPLOSIVE)
        {
            Config.effectGroup.addActor(Effect.create("tail", getX(), getY(), direction == 2 ? 1 : 0));
        }
        if (travelled > Layout.scaleX(RANGE))
        {
            alive = false;
        }
    }

    /** An explosive shot blows up where it is: a blast that knocks back, and the screen shakes. */
    public void explode(GameScreen s, int effectId, Role owner)
    {
        if (effectId == GunItem.EXPLOSIVE)
        {
            Pickup.burst(s, owner, getX(), getY(), weapon.knockback * 2);
        }
    }
}
