package app;

/** Runs after a screen's fade-in and gives it its input back. */
public class ScreenActionRunnable implements Runnable
{
    private final BaseScreen screen;

    public ScreenActionRunnable(BaseScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        screen.setInputEnabled(true);
    }
}
