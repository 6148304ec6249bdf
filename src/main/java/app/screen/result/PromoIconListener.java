/*
 * A click plays the click sound and calls the result screen's onStart, which decides what starting
 * involves.
 */
package app.screen.result;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The start button begins matchmaking. */
final class PromoIconListener extends ClickListener {
	final ResultScreen screen;

	PromoIconListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		screen.onStart();
	}
}
