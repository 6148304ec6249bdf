package app.screen.levelselect;

import app.bridge.SoundPlayer;
import app.ui.armory.GiftPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pulsing gift button opens the one-time gift pack (pay index 10), as on the menu. */
final class BonusButtonListener extends ClickListener {
   final LevelSelectScreen screen;

   BonusButtonListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      new GiftPanel(this.screen.stage, this.screen.root, this.screen.assets.newYearGift, 10).setOpen(true);
   }
}
