package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A spent case thrown back and up from a gun, falling away. */
public class CasingEffect extends Effect
{
    public CasingEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name, name);
        vx = -1.5f;
        vy = 3f;
        gravity = 0.4f;
        life = 30;
    }

    CasingEffect(CasingEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new CasingEffect(this);
    }
}
