/*
 * On a click it plays the click sound and moves the tutorial on. It then records the role tab in
 * Config.armoryTab, builds an ArmoryPanel from that value and keeps the panel on the screen.
 */
package app.screen.levelselect;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The hero frame opens the armory on its role tab. */
final class HeroFrameListener extends ClickListener {
   final LevelSelectScreen screen;

   HeroFrameListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      Config.armoryTab = 4;
      // These are the same steps the rifle slot takes, differing only in the tab value, 4 here
      // instead of 1.
      this.screen.armoryPanel = new ArmoryPanel(Config.armoryTab, this.screen, 1);
   }
}
