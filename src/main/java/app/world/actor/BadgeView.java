package app.world.actor;

import app.Config;
import app.GameScreen;
import app.bridge.Layout;
import app.world.SpriteActor;
import app.world.Tile;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An item: the template MenuScreen constructs (type id 0-8, registered with its drop weight),
 * the copies the lists and previews show, and in a match the power-up that falls, lands on a
 * platform, can then be picked up, and disappears after a while.
 */
public class BadgeView extends SpriteActor
{
    /** Frames an item lies on a platform before it disappears; it blinks in the last second. */
    static final int LIFETIME = 600;
    static final float GRAVITY = 0.4f;
    static final float MAX_FALL = 6f;
    /** 0 weaponBox, 1 bomb, 2 shield, 3 speed, 4 stealth, 5 life, 6 jetpack, 7 assist, 8 triple. */
    public final int typeId;
    public final int diamondPrice;
    public final int goldPrice;
    /** English description, Chinese description, English name, Chinese name. */
    public final String[] texts;
    public final boolean goldPurchase;
    /** True once it has landed. */
    public boolean collectible;
    private float vy;
    private int age;

    public BadgeView(TextureAtlas atlas, String dir, String regionName, int typeId, int probability, int diamondPrice,
            String[] texts, int goldPrice, boolean goldPurchase)
    {
        super(atlas, dir, regionName);
        this.typeId = typeId;
        this.diamondPrice = diamondPrice;
        this.texts = texts;
        this.goldPrice = goldPrice;
        this.goldPurchase = goldPurchase;
        Config.items.add(this);
        Config.addChance(Config.itemChances, probability);
    }

    public BadgeView(BadgeView src)
    {
        super(src);
        typeId = src.typeId;
        diamondPrice = src.diamondPrice;
        goldPrice = src.goldPrice;
        texts = src.texts;
        goldPurchase = src.goldPurchase;
    }

    /** A small hop before it falls: for an item that appears on a platform or beside a role. */
    public void drop()
    {
        vy = Layout.scaleY(5);
    }

    /** Falls (drifting the way it faces) until it lands on a platform, then counts down its time. */
    public void update(GameScreen s)
    {
        if (!alive)
        {
            return;
        }
        if (collectible)
        {
            setVisible(++age < LIFETIME - 60 || age / 6 % 2 == 0);
            alive = age < LIFETIME;
            return;
        }
        vy = Math.max(vy - Layout.scaleY(GRAVITY), -Layout.scaleY(MAX_FALL));
        float newY = getY() + vy;
        Tile t = vy <= 0 ? Tile.landing(s.stageMap.tiles(), getX(), getY(), newY, null) : null;
        if (t != null)
        {
            newY = t.getTop();
            collectible = true;
        }
        else
        {
            setX(getX() + Layout.scaleX(direction == 2 ? -0.5f : 0.5f));
        }
        setY(newY);
        if (newY < Role.lowestTop(s.stageMap.tiles()) - Layout.scaleY(600))
        {
            alive = false;
        }
    }
}
