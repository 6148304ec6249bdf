/*
 * Starts the campaign: plays the click sound, sets Config.gameMode to 0, then runs the screen's
 * transition to a new level select screen with a 0.2 second fade-out.
 */
package app.ui.armory;

import app.Config;
import app.screen.levelselect.LevelSelectScreen;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The story button: the campaign, picked level by level. */
final class StoryListener extends ClickListener {
	private final MenuScreen screen;

	StoryListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		Config.gameMode = 0;
		screen.runTransition(new LevelSelectScreen(screen.getGame(), false), Actions.fadeOut(0.2F));
	}
}
