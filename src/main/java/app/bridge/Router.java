package app.bridge;

/** Per-screen settings object handed to BaseScreen. */
public class Router
{
    public Router()
    {
    }
}
