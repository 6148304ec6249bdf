/*
 * Handles the level-select item slot: a click plays the click sound, advances the tutorial,
 * records tab 3 in Config and opens the armory panel on it over this screen.
 */
package app.screen.levelselect;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The item slot opens the armory on its item tab. */
final class TopSlotListener extends ClickListener {
   final LevelSelectScreen screen;

   TopSlotListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      Config.armoryTab = 3;
      this.screen.armoryPanel = new ArmoryPanel(Config.armoryTab, this.screen, 1);
   }
}
