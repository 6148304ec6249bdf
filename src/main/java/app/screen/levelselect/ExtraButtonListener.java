package app.screen.levelselect;

import app.bridge.SoundPlayer;
import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The customer-service button, as on the menu: the service contacts (the about text where the language has none). */
final class ExtraButtonListener extends ClickListener {
   final LevelSelectScreen screen;

   ExtraButtonListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      String text = this.screen.assets.serviceText != null ? this.screen.assets.serviceText : this.screen.assets.aboutText;
      new Popup(this.screen.stage, this.screen.root, text).setShown(true);
   }
}
