/*
 * Handles the level-select store button beside Play: a click plays the click sound and opens the
 * armory on tab 1, without calling advanceTutorial as the slot listeners do.
 */
package app.screen.levelselect;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The weapon store button beside Play opens the armory on its first tab. */
final class SideButtonListener extends ClickListener {
   final LevelSelectScreen screen;

   SideButtonListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      Config.armoryTab = 1;
      this.screen.armoryPanel = new ArmoryPanel(Config.armoryTab, this.screen, 1);
   }
}
