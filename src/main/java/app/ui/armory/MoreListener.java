/*
 * Plays the click sound and asks the service listener to open its more-games view for this game's
 * id from Config.
 */
package app.ui.armory;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The more-games button. */
final class MoreListener extends ClickListener {
	private final MenuScreen screen;

	MoreListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		AssetLoader.gameUnitListener.openMoreGame(Config.gameId);
	}
}
