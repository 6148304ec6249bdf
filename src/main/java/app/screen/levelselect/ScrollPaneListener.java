/*
 * Keeps the shared scrollOffset and the arrow colours in step with the pane's actual scroll
 * position. It reacts to every event the pane receives, not only drags.
 */
package app.screen.levelselect;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

final class ScrollPaneListener implements EventListener {
   final LevelSelectScreen screen;

   ScrollPaneListener(LevelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean handle(Event event) {
      // Lets the next arrow click step from where the user left the strip.
      this.screen.scrollOffset = this.screen.scrollPane.getScrollX();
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

      // Returning false leaves the event unmarked as handled.
      return false;
   }
}
