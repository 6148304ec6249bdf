/*
 * Steps the level strip 80 units to the right when the right arrow is clicked, then recolours both
 * arrows the same way as the left-arrow listener. It works on the screen's shared scrollOffset,
 * which ScrollPaneListener also rewrites after drags.
 */
package app.screen.levelselect;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollRightListener extends ClickListener {
   final LevelSelectScreen screen;

   ScrollRightListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      // Steps only while the offset is below the far end, table width minus pane width. For a
      // 1000-wide table and a 650-wide pane the limit is 350, so the offset goes 0, 80 and on up
      // to 320, then 400. At 400 the right arrow greys and further clicks only play the sound.
      if(this.screen.scrollOffset < this.screen.levelTable.getWidth() - this.screen.scrollPane.getWidth()) {
         this.screen.scrollOffset += 80.0F;
         this.screen.scrollPane.setScrollX(this.screen.scrollOffset);
         if(this.screen.scrollPane.getScrollX() <= 0.0F) {
            this.screen.leftArrow.setColor(0.7F, 0.7F, 0.7F, 1.0F);
            this.screen.rightArrow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         } else if(this.screen.scrollPane.getScrollX() >= this.screen.levelTable.getWidth() - this.screen.scrollPane.getWidth()) {
            this.screen.rightArrow.setColor(0.7F, 0.7F, 0.7F, 1.0F);
            this.screen.leftArrow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         } else {
            this.screen.rightArrow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.screen.leftArrow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }
      }

   }
}
