package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The gift icon: the war-god gift pack, sold through the pay path. */
final class GiftListener extends ClickListener {
	private final MenuScreen screen;

	GiftListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		// Pay index 5 is the pack of the RPG rifle, the jetpack and grenades.
		new GiftPanel(screen.stage, screen.contentGroup, screen.assets.aresGift, 5).setOpen(true);
	}
}
