/*
 * A click plays the click sound and hands the result screen's runTransition a new MenuScreen built
 * on the same game, with a 0.2-second fade-out as the exit action.
 */
package app.screen.result;

import app.bridge.SoundPlayer;
import app.ui.armory.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The back button returns to the menu. */
final class HelpButtonListener extends ClickListener {
	final ResultScreen screen;

	HelpButtonListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		screen.runTransition(new MenuScreen(screen.getGame()), Actions.fadeOut(0.2F));
	}
}
