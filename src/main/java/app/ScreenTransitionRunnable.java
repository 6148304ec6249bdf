package app;

/** Runs after a screen's fade-out and hands the game over to the next screen. */
public class ScreenTransitionRunnable implements Runnable
{
    private final BaseScreen current;
    private final FlipRunnable next;

    public ScreenTransitionRunnable(BaseScreen current, FlipRunnable next)
    {
        this.current = current;
        this.next = next;
    }

    @Override
    public void run()
    {
        current.getGame().setScreen(next);
    }
}
