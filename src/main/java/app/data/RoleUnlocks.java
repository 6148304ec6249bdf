package app.data;

import app.actors.types.RoleJetpack;
import app.actors.types.RoleShield;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The role table, with the shield and jetpack sprites the roles wear. */
public final class RoleUnlocks
{
    public static TextureAtlas atlas;
    public static boolean[] unlocked;
    public static long[] unlockTimes;
    public static RoleShield shield;
    public static RoleJetpack jetpack;

    private RoleUnlocks()
    {
    }
}
