package app.splash.menu;

import app.GameAssets;
import app.splash.OverlayKit;
import app.GameScreen;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** The pause menu: resume goes back to the match with the music at its level again, exit leaves it. */
public final class StateController {
    final GameScreen screen;
    final Stage stage;

    public StateController(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameAssets assets = GameAssets.getInstance();
        Group panel = OverlayKit.panel(stage, assets.menuFrame);
        OverlayKit.centred(panel, OverlayKit.text("Paused", "暂停"), Color.WHITE, panel.getHeight() * 0.72f);
        OverlayKit.button(panel, assets.button1, OverlayKit.text("Resume", "继续"), panel.getWidth() / 2, panel.getHeight() * 0.5f, this::resume);
        OverlayKit.button(panel, assets.button1, OverlayKit.text("Exit", "退出"), panel.getWidth() / 2, panel.getHeight() * 0.25f, screen::exitToMenu);
    }

    /** Opens the menu: it takes the input until resume or exit. */
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    public void draw() {
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /** Play goes on, the ducked music comes back unless it is muted, and the controls take the input again. */
    void resume() {
        screen.setState(screen.stateStart);
        if (SoundPlayer.musicVolume > 0.0F) {
            SoundPlayer.setMusicVolume(0.8F);
        }
        Gdx.input.setInputProcessor(screen.overlay.stage);
    }
}
