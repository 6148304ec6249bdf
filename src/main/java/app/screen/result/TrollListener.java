package app.screen.result;

import app.bridge.SoundPlayer;
import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The customer-service button, as on the menu: the service contacts (the about text where the language has none). */
final class TrollListener extends ClickListener {
	final ResultScreen screen;

	TrollListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		String text = screen.assets.serviceText != null ? screen.assets.serviceText : screen.assets.aboutText;
		new Popup(screen.stage, screen.contentGroup, text).setShown(true);
	}
}
