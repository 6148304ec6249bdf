package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pulsing new-year gift button, shown until the gift is taken. */
final class NewYearListener extends ClickListener {
	private final MenuScreen screen;

	NewYearListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		// Pay index 10 is the one-time pack of diamonds, gold and the jetpack; it marks the gift taken.
		new GiftPanel(screen.stage, screen.contentGroup, screen.assets.newYearGift, 10).setOpen(true);
	}
}
