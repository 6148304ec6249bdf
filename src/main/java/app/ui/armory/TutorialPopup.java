package app.ui.armory;

import app.AppConfig;
import app.Config;
import app.screen.levelselect.LevelSelectScreen;
import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Offers the tutorial once: OK opens the campaign with its tutorial hints, cancel only closes.
 * It shows itself as soon as it is built.
 */
final class TutorialPopup extends Popup {
	private final MenuScreen screen;

	TutorialPopup(MenuScreen screen, Stage stage, Group parent, String text) {
		super(stage, parent, text, false, true);
		this.screen = screen;
		addCancelButton();
		AppConfig.showTutorial = false;
		setShown(true);
	}

	@Override
	protected void onAccept() {
		AppConfig.introPending = true;
		Config.gameMode = 0;
		screen.runTransition(new LevelSelectScreen(screen.getGame(), false), Actions.fadeOut(0.2F));
	}
}
