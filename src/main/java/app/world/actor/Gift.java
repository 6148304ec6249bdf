package app.world.actor;

import app.Config;
import app.bridge.Layout;
import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The moving gift: it flies once across the view, from a screen width left of where it was
 * placed to a screen width right of it, bobbing in the upper part of the view, then leaves.
 */
public class Gift extends SpriteActor
{
    /** Design px per frame. */
    static final float SPEED = 2.5f;
    private float startX = Float.NaN;
    private int ticks;

    public Gift(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name);
    }

    public void update()
    {
        if (Float.isNaN(startX))
        {
            startX = getX() - Config.screenWidth;
            setX(startX);
        }
        ticks++;
        float viewY = getStage() == null ? Config.screenHeight / 2f : getStage().getCamera().position.y;
        setPosition(getX() + Layout.scaleX(SPEED),
                viewY + Config.screenHeight / 4f + (float) Math.sin(ticks / 20.0) * Layout.scaleY(15));
        if (getX() > startX + 2 * Config.screenWidth)
        {
            remove();
        }
    }
}
