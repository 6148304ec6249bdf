package app.world.actor;

import app.Config;
import app.bridge.Layout;
import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A role card: the template MenuScreen constructs (registered in Config.roles) and its copies in lists and previews. */
public class CardView extends SpriteActor
{
    /** 0 counter-terrorist, 1 terrorist. */
    public final int typeId;
    public final int diamondPrice;
    public final int goldPrice;
    public final boolean goldPurchase;
    public final String name;
    public final int level;
    /** Index in Config.roles. */
    public final int imageId;

    public CardView(TextureAtlas atlas, String dir, String regionName, int typeId, int diamondPrice, int goldPrice,
            boolean goldPurchase, String name, int level)
    {
        super(atlas, dir, regionName);
        this.typeId = typeId;
        this.diamondPrice = diamondPrice;
        this.goldPrice = goldPrice;
        this.goldPurchase = goldPurchase;
        this.name = name;
        this.level = level;
        this.imageId = Config.roles.size();
        Config.roles.add(this);
    }

    public CardView(CardView src)
    {
        super(src);
        typeId = src.typeId;
        diamondPrice = src.diamondPrice;
        goldPrice = src.goldPrice;
        goldPurchase = src.goldPurchase;
        name = src.name;
        level = src.level;
        imageId = src.imageId;
    }

    @Override
    public Object clone()
    {
        return new CardView(this);
    }

    public String getDescription()
    {
        return (typeId == 0 ? "CT" : "T") + "  Lv." + (level + 1);
    }

    /** Shows the first frame with nothing in hand. */
    public void refresh()
    {
        clearChildren();
        frame = 0;
    }

    /** Puts a gun in the card's hand. */
    public void attach(GunItem gun)
    {
        gun.place(Layout.scaleX(12), Layout.scaleY(16));
        addActor(gun);
    }
}
