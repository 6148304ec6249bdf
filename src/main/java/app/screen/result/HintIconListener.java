package app.screen.result;

import app.bridge.SoundPlayer;
import app.ui.armory.GiftPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pulsing gift button opens the one-time gift pack (pay index 10), as on the menu. */
final class HintIconListener extends ClickListener {
	final ResultScreen screen;

	HintIconListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		new GiftPanel(screen.stage, screen.contentGroup, screen.assets.newYearGift, 10).setOpen(true);
	}
}
