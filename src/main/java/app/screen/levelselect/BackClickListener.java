/*
 * Returns from level selection to the menu screen when its actor is clicked. It plays the click
 * sound and, if the intro is still pending, clears that flag and saves the campaign. It then
 * switches to a new MenuScreen behind a 0.2 second fade-out.
 */
package app.screen.levelselect;

import app.AppConfig;
import app.Events;
import app.bridge.SoundPlayer;
import app.ui.armory.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {
   final LevelSelectScreen screen;

   BackClickListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      if(AppConfig.introPending) {
         AppConfig.introPending = false;
         Events.saveCampaign();
      }

      this.screen.runTransition(new MenuScreen(this.screen.getGame()), Actions.fadeOut(0.2F));
   }
}
