package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A ring that swells and fades (a role coming back, gun-god starting). */
public class HaloEffect extends Effect
{
    public HaloEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name, name);
        grow = 0.04f;
        life = 30;
    }

    HaloEffect(HaloEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new HaloEffect(this);
    }
}
