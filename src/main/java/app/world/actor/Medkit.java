package app.world.actor;

/** The element type of Config.medkitPool, which GameScreen makes and empties; nothing fills it. */
public final class Medkit
{
    private Medkit()
    {
    }
}
