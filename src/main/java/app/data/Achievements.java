package app.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The gun table: rifles (unlocked) and pistols (bonusUnlocked), with their unlock times. */
public final class Achievements
{
    public static TextureAtlas atlas;
    public static boolean[] unlocked;
    public static boolean[] bonusUnlocked;
    public static long[] unlockTimes;
    public static long[] bonusUnlockTimes;
    /** The drop weights of every gun constructed; MenuScreen checks that they total 100. */
    public static int probabilitySum;

    private Achievements()
    {
    }
}
