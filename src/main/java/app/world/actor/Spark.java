package app.world.actor;

/** The element type of Config.sparkPool, which GameScreen makes and empties; nothing fills it. */
public final class Spark
{
    private Spark()
    {
    }
}
