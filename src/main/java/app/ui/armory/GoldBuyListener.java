package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The "+" beside the gold balance: the recharge, through the pay path. */
final class GoldBuyListener extends ClickListener {
	private final ArmoryPanel panel;

	GoldBuyListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		ConfirmDialog.recharge(panel, 0);
	}
}
