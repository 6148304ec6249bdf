/*
 * Opens the daily card pick from the menu: after the click sound, a pick already taken today only
 * raises a toast, otherwise a card deck opens.
 */
package app.ui.armory;

import app.bridge.AssetLoader;
import app.splash.CardDeck;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The spinning coin gift: a pick of one card a day, for gold. */
final class CoinGiftListener extends ClickListener {
	private final MenuScreen screen;

	CoinGiftListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		if (CardDeck.takenToday()) {
			AssetLoader.appInfo.showToast("今天已领取,明天惊喜更多哦~");
		} else {
			// A new deck is built for each tap that passes the daily check.
			new CardDeck(screen.stage, screen.contentGroup).setOpen(true);
		}
	}
}
