package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Equips the selected entry, or offers to buy it first. */
final class EquipClickListener extends ClickListener {
	private final ArmoryPanel panel;

	EquipClickListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.equip();
	}
}
