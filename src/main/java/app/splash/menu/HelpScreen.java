package app.splash.menu;

import app.GameAssets;
import app.GameScreen;
import app.bridge.AssetLoader;
import app.splash.OverlayKit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The online match's network menu, opened after a long stall or with the network gone: retry
 * goes back to the match (a lost network opens the menu again), leave exits the match.
 */
public final class HelpScreen {
    public final Stage stage;
    final GameScreen screen;

    public HelpScreen(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameAssets assets = GameAssets.getInstance();
        Group panel = OverlayKit.panel(stage, assets.dialogBox);
        String[] messages = assets.networkMessages;
        String message = AssetLoader.appInfo.isNetworkConnected() ? messages[2] : messages[1];
        OverlayKit.centred(panel, message, Color.WHITE, panel.getHeight() * 0.65f);
        OverlayKit.button(panel, assets.button1, OverlayKit.text("Retry", "重试"), panel.getWidth() * 0.3f, panel.getHeight() * 0.25f, this::retry);
        OverlayKit.button(panel, assets.button1, OverlayKit.text("Leave", "离开"), panel.getWidth() * 0.7f, panel.getHeight() * 0.25f, screen::exitToMenu);
    }

    /** Play goes on and the controls take the input again. */
    void retry() {
        screen.setState(screen.stateStart);
        Gdx.input.setInputProcessor(screen.overlay.stage);
    }
}
