/*
 * Plays the click sound and opens a settings panel over the menu's content group; a fresh panel is
 * built on every tap.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The settings icon: music, sound and vibration switches. */
final class SettingListener extends ClickListener {
	private final MenuScreen screen;

	SettingListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		new SettingsPanel(screen.stage, screen.contentGroup).setShown(true);
	}
}
