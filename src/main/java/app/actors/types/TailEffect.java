package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A short trail left behind a flying shot, registered under tailName and drawn with the region name. */
public class TailEffect extends Effect
{
    public TailEffect(TextureAtlas atlas, String dir, String name, String tailName)
    {
        super(atlas, dir, name, tailName);
        life = 10;
        grow = -0.05f;
    }

    TailEffect(TailEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new TailEffect(this);
    }
}
