package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The "+" beside the diamond balance: the recharge, through the pay path. */
final class DiamondBuyListener extends ClickListener {
	private final ArmoryPanel panel;

	DiamondBuyListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		ConfirmDialog.recharge(panel, 0);
	}
}
