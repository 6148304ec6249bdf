package app.splash;

import app.Config;
import app.GameAssets;

import com.badlogic.gdx.scenes.scene2d.Stage;

/** The loading picture over a match; GameScreen draws it while its state is statePause. */
public final class LoadingScreen {
    public final Stage stage = new Stage(Config.screenWidth, Config.screenHeight, false);

    public LoadingScreen() {
        OverlayKit.panel(stage, GameAssets.getInstance().loading);
    }
}
