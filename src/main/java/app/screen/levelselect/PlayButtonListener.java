package app.screen.levelselect;

import app.Config;
import app.Events;
import app.bridge.SoundPlayer;
import app.data.Progress;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Starts the selected level as a campaign match; it is saved as the level the screen shows on return. */
final class PlayButtonListener extends ClickListener {
   final LevelSelectScreen screen;

   PlayButtonListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      Config.currentLevel = Progress.currentLevel;
      Events.dispatchPending();
      this.screen.onStart();
   }
}
