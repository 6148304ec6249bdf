/*
 * Static atlas and per-item unlock flags; both stay null until assigned.
 */
package app.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The item table. */
public final class GearUnlocks
{
    public static TextureAtlas atlas;
    public static boolean[] unlocked;

    private GearUnlocks()
    {
    }
}
