package main.fm.cs.en;

import app.AppConfig;
import app.FlipRunnable;
import app.GameAssets;
import app.bridge.AssetLoader;
import app.splash.SplashScreen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/**
 * The application: it owns the current screen, switches screens and drives each frame. The
 * platform objects in AssetLoader must be set before create runs.
 */
public class FmGame implements ApplicationListener
{
    /** Frames rendered since the start. */
    public static int frameCount;

    private FlipRunnable screen;
    private FlipRunnable next;

    @Override
    public void create()
    {
        AppConfig.language = AssetLoader.appInfo.getLanguage();
        // The splash loads the assets itself only on Android.
        if (Gdx.app.getType() != ApplicationType.Android)
        {
            GameAssets.getInstance().initialize();
        }
        setScreen(new SplashScreen(this));
    }

    /** The switch happens at the start of the next frame, outside the old screen's actions. */
    public void setScreen(FlipRunnable screen)
    {
        this.next = screen;
    }

    public FlipRunnable getScreen()
    {
        return screen;
    }

    private void switchScreen()
    {
        FlipRunnable old = screen;
        screen = next;
        next = null;
        screen.setFinished();
        screen.fadeIn();
        if (old != null)
        {
            old.dispose();
        }
    }

    @Override
    public void render()
    {
        if (next != null)
        {
            switchScreen();
        }
        frameCount++;
        screen.onShow();
        screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void pause()
    {
        if (screen != null)
        {
            screen.onHide();
        }
    }

    @Override
    public void resume()
    {
        if (screen != null)
        {
            screen.restoreKeyCatching();
        }
    }

    @Override
    public void dispose()
    {
        if (screen != null)
        {
            screen.dispose();
        }
    }
}
