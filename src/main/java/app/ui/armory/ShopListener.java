package app.ui.armory;

import app.bridge.SoundPlayer;
import app.data.Progress;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The shop icon: the armory over the menu, on the rifle tab. */
final class ShopListener extends ClickListener {
	private final MenuScreen screen;

	ShopListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		// The armory trial plays on a level's stage; over the campaign and online screens that is
		// the level or round they hold, over the menu the current campaign level.
		Progress.load(Progress.currentLevel);
		// Return target 2: the armory trial comes back to the menu.
		ArmoryPanel panel = new ArmoryPanel(1, screen, 2);
		panel.callback = screen.overlay;
		screen.overlay.panel = panel;
	}
}
