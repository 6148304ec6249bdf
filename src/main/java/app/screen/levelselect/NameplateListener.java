/*
 * Renames the player from the level-select nameplate: a click opens the platform text prompt with
 * this listener, prefilled with the current name, and the reply is handled in input.
 */
package app.screen.levelselect;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The nameplate asks for a new player name of at most 10 characters and shows it. */
final class NameplateListener extends ClickListener implements TextInputListener {
   final LevelSelectScreen screen;

   NameplateListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      this.screen.advanceTutorial();
      Gdx.input.getTextInput(this, this.screen.assets.tipTexts[1].trim(), Config.playerName);
   }

   @Override
   public final void input(String text) {
      String name = text.trim();
      // Trimmed replies of 11 or more characters only show a toast; empty ones fall through both
      // branches and change nothing.
      if(name.length() > 10) {
         AssetLoader.appInfo.showToast(this.screen.assets.nameLengthText);
      } else if(name.length() > 0) {
         AssetLoader.gameUnitListener.setUserName(name);
         Config.playerName = name;
         this.screen.nameLabel.setText(name);
         // Recentres on the scaled x of 540: a name 100 px wide starts 50 px left of it.
         this.screen.nameLabel.setX(Layout.scaleX(540.0F) - this.screen.nameLabel.getTextBounds().width / 2.0F);
      }
   }

   @Override
   public final void canceled() {
   }
}
