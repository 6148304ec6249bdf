/*
 * Renames the player from the result screen: a click opens the platform text prompt prefilled with
 * the current name, and input stores and shows a trimmed name of 1 to 10 characters.
 */
package app.screen.result;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The nameplate asks for a new player name of at most 10 characters and shows it. */
final class ConfirmButtonListener extends ClickListener implements TextInputListener {
	final ResultScreen screen;

	ConfirmButtonListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Gdx.input.getTextInput(this, screen.assets.tipTexts[1].trim(), Config.playerName);
	}

	@Override
	public final void input(String text) {
		String name = text.trim();
		// Over 10 characters only shows the toast; an empty reply changes nothing, and cancelling
		// the prompt does nothing either.
		if (name.length() > 10) {
			AssetLoader.appInfo.showToast(screen.assets.nameLengthText);
		} else if (name.length() > 0) {
			AssetLoader.gameUnitListener.setUserName(name);
			Config.playerName = name;
			screen.nameLabel.setText(name);
			screen.nameLabel.setX(Layout.scaleX(540) - screen.nameLabel.getTextBounds().width / 2);
		}
	}

	@Override
	public final void canceled() {
	}
}
