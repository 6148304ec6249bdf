package app.ui.armory;

import app.splash.Popup;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The customer-service button: the service contacts (the about text where the language has none). */
final class TeleListener extends ClickListener {
	private final MenuScreen screen;

	TeleListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		String text = screen.assets.serviceText != null ? screen.assets.serviceText : screen.assets.aboutText;
		new Popup(screen.stage, screen.contentGroup, text).setShown(true);
	}
}
