package app.screen.levelselect;

import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** A notice on the campaign screen with an OK button. */
final class NoticeDialog extends Popup {
   NoticeDialog(LevelSelectScreen screen, Stage stage, Group parent, String text) {
      super(stage, parent, text);
   }
}
