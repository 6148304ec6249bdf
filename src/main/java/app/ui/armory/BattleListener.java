/*
 * When the battle button is clicked, plays the click sound, sets the game to online mode, and
 * fades the menu into a new result screen.
 */
package app.ui.armory;

import app.Config;
import app.screen.result.ResultScreen;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The battle button: online play, with the ranking and matchmaking screen. */
final class BattleListener extends ClickListener {
	private final MenuScreen screen;

	BattleListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		// The mode is set first, so it is already 4 when the result screen is constructed on the
		// next line.
		Config.gameMode = 4;
		screen.runTransition(new ResultScreen(screen.getGame(), false), Actions.fadeOut(0.2F));
	}
}
