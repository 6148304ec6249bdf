/*
 * Handles the level-select pistol slot: a click plays the click sound, moves the tutorial on, then
 * opens the armory panel on tab 2 over this screen.
 */
package app.screen.levelselect;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pistol slot opens the armory on its pistol tab. */
final class MiddleSlotListener extends ClickListener {
   final LevelSelectScreen screen;

   MiddleSlotListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      // Config keeps the chosen tab as well.
      Config.armoryTab = 2;
      this.screen.armoryPanel = new ArmoryPanel(Config.armoryTab, this.screen, 1);
   }
}
