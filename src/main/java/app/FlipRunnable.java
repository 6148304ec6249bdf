package app;

/**
 * The screen contract FmGame drives. setFinished builds the screen once after construction,
 * fadeIn runs when it becomes current, onShow and render run every frame, onHide on pause,
 * restoreKeyCatching on resume and dispose when the screen is replaced.
 */
public interface FlipRunnable
{
    void setFinished();

    void fadeIn();

    void onShow();

    void render(float delta);

    void onHide();

    void restoreKeyCatching();

    boolean isFinished();

    void dispose();
}
