package app.world.actor;

import app.Config;
import app.GameScreen;
import app.bridge.Layout;
import app.data.GearUnlocks;
import app.world.SpriteActor;
import app.world.Tile;

/**
 * A thrown grenade, which lands on the platforms and blows up when its fuse ends, and the blast
 * itself (type 4): GameScreen pushes every role it touches, except the thrower's side.
 */
public class Pickup extends SpriteActor
{
    public static final int GRENADE = 1;
    public static final int BLAST = 4;
    /** Frames from the throw to the blast. */
    static final int FUSE = 90;
    /** Design px across the blast. */
    static final float BLAST_SIZE = 150;
    /** A grenade blast's push, in design px. */
    static final float GRENADE_POWER = 80;
    static final float GRAVITY = 0.5f;
    private final int type;
    public boolean teamBound = true;
    public boolean ownerIsPlayer;
    public float power;
    private final Role owner;
    private float vx;
    private float vy;
    private int ticks;

    Pickup(int type, Role owner, float x, float y, float power)
    {
        super(GearUnlocks.atlas, Config.itemDir, type == GRENADE ? "bomb" : "explode");
        this.type = type;
        this.owner = owner;
        this.ownerIsPlayer = owner.playerSide;
        this.power = power;
        place(x, y);
    }

    /** A grenade thrown from the role's hand; strength 0.2 (a tap) to 1 (held). */
    static Pickup grenade(Role owner, float strength)
    {
        Pickup p = new Pickup(GRENADE, owner, owner.getX(), owner.getY() + Layout.scaleY(40), GRENADE_POWER);
        float dir = owner.getDirection() == 2 ? -1 : 1;
        p.vx = dir * Layout.scaleX(2 + 7 * strength);
        p.vy = Layout.scaleY(4 + 5 * strength);
        return p;
    }

    /** A blast centred on x, y, with its fireball, and a shake of the screen. */
    static void burst(GameScreen s, Role owner, float x, float y, float power)
    {
        Config.pickupGroup.addActor(new Pickup(BLAST, owner, x, y - Layout.scaleY(BLAST_SIZE) / 2, power));
        Config.effectGroup.addActor(Effect.create("explode", x, y, owner.effectTeam));
        s.startShake(3, (int) Layout.scaleY(4));
    }

    public int getType()
    {
        return type;
    }

    @Override
    public float boxWidth()
    {
        return type == BLAST ? Layout.scaleX(BLAST_SIZE) : super.boxWidth();
    }

    @Override
    public float boxHeight()
    {
        return type == BLAST ? Layout.scaleY(BLAST_SIZE) : super.boxHeight();
    }

    public void update()
    {
        ticks++;
        if (type == BLAST)
        {
            // Alive through the next collision pass of GameScreen, then gone.
            alive = ticks < 2;
            setVisible(false);
            return;
        }
        Tile[] tiles = owner.screen.stageMap.tiles();
        vy -= Layout.scaleY(GRAVITY);
        float newY = getY() + vy;
        Tile t = vy <= 0 ? Tile.landing(tiles, getX(), getY(), newY, null) : null;
        if (t != null)
        {
            newY = t.getTop();
            vy = 0;
            vx *= 0.6f;
        }
        setPosition(getX() + vx, newY);
        if (ticks >= FUSE)
        {
            alive = false;
            burst(owner.screen, owner, getX(), getY(), power);
        }
        else if (newY < Role.lowestTop(tiles) - Layout.scaleY(600))
        {
            alive = false;
        }
    }
}
