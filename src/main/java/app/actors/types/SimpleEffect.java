/*
 * Plain Effect that sets no motion, growth or life of its own, so it keeps Effect's defaults.
 * copy() duplicates it as the same subtype.
 */
package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** An effect that plays in place ("blood", "disappear", "spark"). */
public class SimpleEffect extends Effect
{
    public SimpleEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name, name);
    }

    SimpleEffect(SimpleEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new SimpleEffect(this);
    }
}
