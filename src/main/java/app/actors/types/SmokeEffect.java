/*
 * Configures an Effect with upward speed 0.8, growth 0.03 and a life of 30. copy() rebuilds it
 * through the copy constructor, so duplicates stay SmokeEffect.
 */
package app.actors.types;

import app.world.actor.Effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Smoke that rises, grows and fades (a jetpack's exhaust). */
public class SmokeEffect extends Effect
{
    public SmokeEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name, name);
        vy = 0.8f;
        grow = 0.03f;
        life = 30;
    }

    SmokeEffect(SmokeEffect src)
    {
        super(src);
    }

    @Override
    protected Effect copy()
    {
        return new SmokeEffect(this);
    }
}
