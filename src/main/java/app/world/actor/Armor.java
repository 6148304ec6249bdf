package app.world.actor;

/** The element type of Config.armorPool, which GameScreen makes and empties; nothing fills it. */
public final class Armor
{
    private Armor()
    {
    }
}
