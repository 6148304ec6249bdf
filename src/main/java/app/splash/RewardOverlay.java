package app.splash;

import app.Config;
import app.Counter;
import app.Events;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.data.Progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The end of a match, won or lost: the result, the star grade and the reward, which is paid into
 * the saved balance as the screen opens; the post-match gift (a special item) when the moving gift
 * was hit; and continue, which leaves the level.
 */
public final class RewardOverlay {
    /** Special items the post-match gift holds. */
    static final int GIFT_ITEMS = 1;
    public final Stage stage;
    final GameScreen screen;
    /** The star grade (campaign 1 to 3, online 0 to 3), the gold paid (negative for a lost online round). */
    final int grade;
    final int reward;
    /** Target practice: the round's time in ms. */
    final int time;

    public RewardOverlay(GameScreen screen, int team, boolean win) {
        this.screen = screen;
        // Mode 4 lets the remaining opponents drop out counted from this moment.
        screen.roundEndTime = System.currentTimeMillis();
        time = (int) (screen.roundEndTime - screen.timerStart);
        grade = grade(Config.gameMode, win, screen.mainRole == null ? 0 : screen.mainRole.lives.get());
        reward = reward(Config.gameMode, win, grade);
        settle(win);
        this.stage = OverlayKit.newStage(screen);
        build(team, win);
    }

    /** One star per life kept, at most 3: a campaign win has 1 to 3, an online win's stake index is 0 to 3. */
    static int grade(int mode, boolean win, int lives) {
        if (!win) {
            return 0;
        }
        return Math.max(mode == 0 ? 1 : 0, Math.min(3, lives));
    }

    /** The gold the match pays: campaign 1, 2 or 4 times the base by stars; online the stake of the grade, or the loss. */
    static int reward(int mode, boolean win, int grade) {
        switch (mode) {
            case 0:
                return win ? Progress.baseReward << (grade - 1) : 0;
            case 4:
                return win ? Progress.roundWinGold[grade] : -Progress.roundLossGold;
            default:
                return 0;
        }
    }

    /**
     * Pays the reward (a balance never goes below 0), records the campaign grade and the next
     * level, the practice best time, or the online win or loss, counts the gift, and saves.
     */
    private void settle(boolean win) {
        GameState.gold.set(Math.max(0, GameState.gold.get() + reward));
        if (Config.gameMode == 0 && win) {
            int level = Progress.currentLevel;
            Config.levelStars[level - 1] = Math.max(Config.levelStars[level - 1], grade);
            if (level == Config.unlockedLevel && level < Config.levelCount) {
                Config.unlockedLevel++;
                Config.currentLevel = Config.unlockedLevel;
                Config.showUnlockMessage = true;
            }
            Events.saveCampaign();
        } else if (Config.gameMode == 1 && win) {
            int best = GameState.bestTimes[Progress.currentLevel - 1];
            if (best == 0 || time < best) {
                GameState.bestTimes[Progress.currentLevel - 1] = time;
            }
        } else if (Config.gameMode == 4) {
            if (win) {
                Config.winCount = (int) Counter.get(Config.winCount) + 1;
            } else {
                Config.loseCount = (int) Counter.get(Config.loseCount) + 1;
            }
            Events.syncScore();
        }
        if (Config.giftHit) {
            GameState.dailyGiftCount++;
            GameState.itemStock.set(GameState.itemStock.get() + GIFT_ITEMS);
        }
        GameState.save();
    }

    private void build(int team, boolean win) {
        GameAssets assets = GameAssets.getInstance();
        Group panel = OverlayKit.panel(stage, assets.menuFrame);
        float w = panel.getWidth();
        float h = panel.getHeight();
        Image title = new Image(title(assets, team, win));
        title.setPosition((w - title.getWidth()) / 2, h * 0.72f);
        panel.addActor(title);
        int stars = Config.gameMode == 0 ? 3 : Config.gameMode == 4 ? 4 : 0;
        int lit = Config.gameMode == 0 ? grade : grade + (win ? 1 : 0);
        for (int i = 0; i < stars; i++) {
            Image star = new Image(i < lit ? assets.star : assets.starBg);
            star.setPosition(w / 2 + (i - stars / 2f) * (star.getWidth() + 6), h * 0.56f);
            panel.addActor(star);
        }
        String line = "";
        if (Config.gameMode == 0 && win) {
            line = assets.levelRewardText + reward;
        } else if (Config.gameMode == 4) {
            line = win ? assets.roundWinRewardText + reward : OverlayKit.text("gold -", "金币 -") + -reward;
        } else if (Config.gameMode == 1) {
            line = assets.timeLabels[0] + seconds(time) + "  " + assets.timeLabels[1] + seconds(GameState.bestTimes[Progress.currentLevel - 1]);
        }
        OverlayKit.centred(panel, line, Color.YELLOW, h * 0.42f);
        if (Config.giftHit) {
            Config.giftHit = false;
            OverlayKit.centred(panel, OverlayKit.text("Gift: special item +", "礼包：道具 +") + GIFT_ITEMS, Color.RED, h * 0.32f);
        }
        OverlayKit.button(panel, assets.button1, OverlayKit.text("Continue", "继续"), w / 2, h * 0.15f, screen::exitToMenu);
    }

    private static String seconds(int ms) {
        return String.format("%.1fs", ms / 1000f);
    }

    /** Campaign, practice and trial: completed or failed. Online: which team won. */
    private static TextureRegion title(GameAssets assets, int team, boolean win) {
        if (Config.gameMode == 3 || Config.gameMode == 4) {
            boolean ctWon = (team == 0) == win;
            return ctWon ? assets.labelCtWin : assets.labelTWin;
        }
        return win ? assets.labelCompleted : assets.labelFailed;
    }
}
