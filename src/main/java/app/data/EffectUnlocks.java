/*
 * Static holder for the effect atlas that Particle builds its sprites from.
 */
package app.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The effect atlas. */
public final class EffectUnlocks
{
    public static TextureAtlas atlas;

    private EffectUnlocks()
    {
    }
}
