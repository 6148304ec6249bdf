package app.splash;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.bridge.AssetLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The revive offer shown when the player's side is wiped out on a campaign level (the first two
 * times). Revive pays through the platform; the GameScreen hears the answer: paid revives with one
 * more life, unpaid (or give up) goes on to the loss.
 */
public final class IntroOverlay {
    /** The pay index whose code only reports back to the listener (revive). */
    static final int REVIVE_PAY_INDEX = 11;

    public final Stage stage;
    /** Grows from half size; GameScreen scales it up while it is shown. */
    public final Group panel;
    final GameScreen screen;

    public IntroOverlay(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameAssets assets = GameAssets.getInstance();
        panel = OverlayKit.panel(stage, assets.dialogBox);
        OverlayKit.centred(panel, OverlayKit.text("Revive with one more life?", "是否复活并增加一条生命？"), Color.WHITE, panel.getHeight() * 0.65f);
        OverlayKit.button(panel, assets.okButton, null, panel.getWidth() * 0.3f, panel.getHeight() * 0.25f, this::revive);
        OverlayKit.button(panel, assets.cancelButton, null, panel.getWidth() * 0.7f, panel.getHeight() * 0.25f, this::giveUp);
        panel.setOrigin(panel.getWidth() / 2, panel.getHeight() / 2);
        panel.setScale(0.5f);
        Gdx.input.setInputProcessor(stage);
    }

    void revive() {
        GameScreen.pendingAction = 1;
        Config.instance = screen;
        AssetLoader.appInfo.pay(REVIVE_PAY_INDEX);
    }

    void giveUp() {
        GameScreen.pendingAction = 1;
        screen.onPurchaseFailed();
    }
}
