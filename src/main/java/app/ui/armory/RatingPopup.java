package app.ui.armory;

import app.Events;
import app.bridge.AssetLoader;
import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** Asks for a rating; OK opens the store page and stops the prompt for good, cancel only closes. */
final class RatingPopup extends Popup {
	RatingPopup(MenuScreen screen, Stage stage, Group parent, String text) {
		super(stage, parent, text, false, true);
		addCancelButton();
	}

	@Override
	protected void onAccept() {
		Events.disablePrompt();
		AssetLoader.appInfo.openUrl("market://details?id=" + AssetLoader.appInfo.getPackageName());
	}
}
