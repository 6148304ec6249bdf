package app.splash;

import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.data.Progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The first-clear reward of a campaign level: taking it pays the level's first reward in gold
 * and marks the level as paid, so the popup never shows for it again.
 */
public final class ExitPopup {
    public final Stage stage;
    final GameScreen screen;
    private final Group panel;

    public ExitPopup(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameAssets assets = GameAssets.getInstance();
        panel = OverlayKit.panel(stage, assets.dialogBox);
        OverlayKit.centred(panel, OverlayKit.text("First clear reward", "首次通关奖励"), Color.WHITE, panel.getHeight() * 0.7f);
        OverlayKit.centred(panel, OverlayKit.text("gold x", "金币 x") + Progress.firstReward, Color.YELLOW, panel.getHeight() * 0.5f);
        OverlayKit.button(panel, assets.getButton, null, panel.getWidth() / 2, panel.getHeight() * 0.2f, this::take);
    }

    /** Pays the reward once; finishRoundReward marks the level, saves, and closes the popup. */
    void take() {
        if (GameState.rankRewardClaimed[Progress.currentLevel - 1] == 0) {
            GameState.gold.set(GameState.gold.get() + Progress.firstReward);
        }
        screen.finishRoundReward();
    }

    public void close() {
        panel.remove();
    }
}
