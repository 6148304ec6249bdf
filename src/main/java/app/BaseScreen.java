/*
 * Base for scene2d screens. Each frame it clears the screen, then advances and draws one shared
 * Stage. Input goes through a multiplexer that offers every event to the stage first and then to
 * this screen's own key handler. A transition queues an Action on the stage root and, once that
 * Action ends, runs a runnable given this screen and the target, with input switched off
 * meanwhile. It also keeps a finished flag and the back and menu key catch settings, so those
 * settings can be applied again later.
 */
package app;

import app.bridge.AssetLoader;
import app.bridge.Router;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import main.fm.cs.en.FmGame;

public abstract class BaseScreen extends InputAdapter implements FlipRunnable
{
    protected boolean finished;
    protected Color clearColor = Color.BLACK;
    public Stage stage;
    private InputMultiplexer inputMultiplexer;
    private FmGame game;
    private boolean catchBackKey;
    private boolean catchMenuKey;
    private Router settings;

    public BaseScreen(Stage stage, FmGame game, Router settings)
    {
        this.game = game;
        this.stage = stage;
        // Order matters: the stage gets each event before this screen, so keyUp only sees events
        // the stage's actors leave unhandled.
        this.inputMultiplexer = new InputMultiplexer(stage, this);
        this.settings = settings;

        // Every screen starts with both keys not caught, and in this class only enableBackKeyCatch
        // turns back catching on.
        Gdx.input.setCatchBackKey(false);
        Gdx.input.setCatchMenuKey(false);
    }

    @Override
    public void setFinished()
    {
        this.finished = true;
    }

    @Override
    public void render(float delta)
    {
        Color color = this.clearColor;
        // The clear runs before glClearColor, so a new clearColor first shows on the following
        // frame.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        this.stage.act(delta);
        this.stage.draw();
    }

    public final void runTransition(final FlipRunnable screen, Action action)
    {
        // Input stays off until something calls setInputEnabled(true) again, so taps during the
        // action can't start a second transition.
        this.setInputEnabled(false);
        this.stage.getRoot().addAction(
                Actions.sequence(action, Actions.run(new ScreenTransitionRunnable(this, screen))));
    }

    public final void runAction(Action action)
    {
        this.stage.getRoot().addAction(
                Actions.sequence(action, Actions.run(new ScreenActionRunnable(this))));
    }

    @Override
    public void onShow()
    {
    }

    public final void setInputEnabled(boolean enable)
    {
        // Passing null removes every processor, so neither the stage nor keyUp receives events.
        Gdx.input.setInputProcessor(enable ? this.inputMultiplexer : null);
    }

    public void onFocusChanged(boolean focused)
    {
    }

    @Override
    public void onHide()
    {
    }

    @Override
    public void restoreKeyCatching()
    {
        Gdx.input.setCatchBackKey(this.catchBackKey);
        Gdx.input.setCatchMenuKey(this.catchMenuKey);
    }

    @Override
    public boolean keyUp(int keycode)
    {
        switch (keycode)
        {
            case Keys.BACK:
                AssetLoader.appInfo.onBackKey();
                break;
            case 244:
                AssetLoader.appInfo.onBackKey();
                break;
        }
        // InputAdapter's keyUp returns false, so the event is never marked handled here.
        return super.keyUp(keycode);
    }

    @Override
    public final boolean isFinished()
    {
        return this.finished;
    }

    public final FmGame getGame()
    {
        return this.game;
    }

    protected final void enableBackKeyCatch()
    {
        this.catchBackKey = true;
        Gdx.input.setCatchBackKey(this.catchBackKey);
    }

    public void onResume()
    {
    }
}
