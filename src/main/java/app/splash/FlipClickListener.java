/*
 * Handles taps on a card front. The click sound plays on every tap, but only a tap while the
 * deck's ready flag is set claims the card, takes from the deck, shows a drawn reward and flips.
 */
package app.splash;

import app.GameAssets;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FlipClickListener extends ClickListener {
	final FlipCard card;

	FlipClickListener(FlipCard card) {
		this.card = card;
	}

	@Override public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(GameAssets.getInstance().clickSound);
		if (card.screen.ready) {
			// Clearing the deck flag first makes later taps on any card do nothing.
			card.screen.ready = false;
			card.ready = true;
			card.screen.take();
			card.showReward(card.screen.drawReward());
			card.flip();
		}
	}
}
