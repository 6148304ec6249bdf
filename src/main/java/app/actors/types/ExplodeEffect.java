/*
 * Configures an Effect with a positive grow of 0.05 and a life of 24. copy() rebuilds it through
 * the copy constructor, so duplicates stay ExplodeEffect.
 */
package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The fireball of a grenade or an explosive shot. */
public class ExplodeEffect extends Effect
{
    public ExplodeEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name, name);
        grow = 0.05f;
        life = 24;
    }

    ExplodeEffect(ExplodeEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new ExplodeEffect(this);
    }
}
