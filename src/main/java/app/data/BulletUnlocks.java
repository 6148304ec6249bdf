/*
 * Static holder for the shared bullet atlas; it stays null until assigned.
 */
package app.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The bullet atlas. */
public final class BulletUnlocks
{
    public static TextureAtlas atlas;

    private BulletUnlocks()
    {
    }
}
