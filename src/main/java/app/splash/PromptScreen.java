package app.splash;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.bridge.AssetLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The offer to buy gun-god when none is left. Buy pays through the platform and the GameScreen
 * hears the answer; close goes back to the match without gun-god.
 */
public final class PromptScreen {
    /** The pay index whose code only reports back to the listener (gun-god). */
    static final int GUN_GOD_PAY_INDEX = 12;
    /** Gun-god uses one purchase adds, as many as the seven-day gift's gun-god day gives. */
    public static final int GUN_GOD_PACK = 3;

    public final Stage stage;
    final GameScreen screen;
    private final Label stock;

    public PromptScreen(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameAssets assets = GameAssets.getInstance();
        Group panel = OverlayKit.panel(stage, assets.gunGiftBg);
        OverlayKit.centred(panel, OverlayKit.text("Buy gun-god x" + GUN_GOD_PACK + "?", "购买枪神 x" + GUN_GOD_PACK + "？"), Color.WHITE, panel.getHeight() * 0.65f);
        stock = OverlayKit.centred(panel, "", Color.YELLOW, panel.getHeight() * 0.5f);
        OverlayKit.button(panel, assets.giftGetButton, null, panel.getWidth() / 2, panel.getHeight() * 0.2f, this::buy);
        OverlayKit.button(panel, assets.closeCross, null, panel.getWidth() - 20, panel.getHeight() - 20, this::close);
        Gdx.input.setInputProcessor(stage);
    }

    /** Called every frame while the offer shows: the gun-god count left, and the input kept on the offer. */
    public void refresh() {
        stock.setText(OverlayKit.text("Left: ", "剩余：") + GameState.gunGodStock.get());
        if (screen.state == screen.stateGunMode && Gdx.input.getInputProcessor() != stage) {
            Gdx.input.setInputProcessor(stage);
        }
    }

    void buy() {
        GameScreen.pendingAction = 2;
        Config.instance = screen;
        AssetLoader.appInfo.pay(GUN_GOD_PAY_INDEX);
    }

    void close() {
        screen.setState(screen.stateStart);
        Gdx.input.setInputProcessor(screen.overlay.stage);
    }
}
