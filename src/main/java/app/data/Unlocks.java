package app.data;

import app.Config;

/** Empties the template lists before MenuScreen constructs the templates. */
public final class Unlocks
{
    private Unlocks()
    {
    }

    public static void reset()
    {
        Config.roles.clear();
        Config.rifles.clear();
        Config.pistols.clear();
        Config.items.clear();
        Config.guns.clear();
        Config.gunChances.clear();
        Config.itemChances.clear();
        Achievements.probabilitySum = 0;
    }
}
