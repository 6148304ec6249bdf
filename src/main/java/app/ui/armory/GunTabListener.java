/*
 * Switches the armory to the rifle tab: tabType is set to 1 before switchTab runs with the same
 * number.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The rifle tab (1). */
final class GunTabListener extends ClickListener {
	private final ArmoryPanel panel;

	GunTabListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.tabType = 1;
		ArmoryPanel.switchTab(panel, 1);
	}
}
