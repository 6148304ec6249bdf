package app.screen.levelselect;

import app.AppConfig;
import app.Config;
import app.Events;
import app.bridge.SoundPlayer;
import app.data.Progress;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the selected level, saved as the level the screen shows on return. A campaign match
 * (mode 0), except on the tutorial's run, which plays the level as target practice (mode 1).
 */
final class PlayButtonListener extends ClickListener {
   final LevelSelectScreen screen;

   PlayButtonListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      Config.gameMode = AppConfig.introPending ? 1 : 0;
      AppConfig.introPending = false;
      Config.currentLevel = Progress.currentLevel;
      Events.saveCampaign();
      this.screen.onStart();
   }
}
