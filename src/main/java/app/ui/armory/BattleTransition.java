/*
 * A screen with its own full-screen stage. When set finished, it adds the loading image centred on
 * the stage, if one is loaded. On fade-in, it fades the stage in over 0.2 s and passes the next
 * screen on with a 0.4 s delay as its transition.
 */
package app.ui.armory;

import app.BaseScreen;
import app.Config;
import app.FlipRunnable;
import app.GameAssets;
import app.bridge.Router;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import main.fm.cs.en.FmGame;

/** The loading card shown between two screens; it hands over to the next screen after a beat. */
public final class BattleTransition extends BaseScreen
{
    private final FlipRunnable next;

    public BattleTransition(FmGame game, FlipRunnable next)
    {
        super(new Stage(Config.screenWidth, Config.screenHeight, false), game, new Router());
        this.next = next;
    }

    @Override
    public void setFinished()
    {
        super.setFinished();
        GameAssets assets = GameAssets.getInstance();
        // With no loading picture loaded, the card stays empty.
        if (assets.loading != null)
        {
            Image image = new Image(assets.loading);
            image.setPosition((Config.screenWidth - image.getWidth()) / 2, (Config.screenHeight - image.getHeight()) / 2);
            stage.addActor(image);
        }
    }

    @Override
    public void fadeIn()
    {
        // The root's alpha starts at 0, so the 0.2 s fade-in rises from fully transparent.
        stage.getRoot().getColor().a = 0;
        runAction(Actions.fadeIn(0.2f));
        runTransition(next, Actions.delay(0.4f));
    }

    @Override
    public void dispose()
    {
        stage.dispose();
    }
}
