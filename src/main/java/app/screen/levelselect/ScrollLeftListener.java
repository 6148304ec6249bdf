/*
 * Steps the level strip 80 units to the left when the left arrow is clicked, then recolours both
 * arrows for the new position. It steps from the screen's shared scrollOffset, which
 * ScrollPaneListener rewrites after drags. An arrow drawn grey at 0.7 has reached its end; a white
 * arrow can still move.
 */
package app.screen.levelselect;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollLeftListener extends ClickListener {
   final LevelSelectScreen screen;

   ScrollLeftListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play(this.screen.assets.clickSound);
      // At offset 0 or below the click only plays the sound. Otherwise each click subtracts 80, so
      // 160 becomes 80.
      if(this.screen.scrollOffset > 0.0F) {
         this.screen.scrollOffset -= 80.0F;
         this.screen.scrollPane.setScrollX(this.screen.scrollOffset);
         // At the start the left arrow is grey and the right one white. At or past the far end,
         // table width minus pane width, the colours are swapped, and in between both arrows are
         // white.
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
