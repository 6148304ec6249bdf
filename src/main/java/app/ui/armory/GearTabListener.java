/*
 * Switches the armory to the item tab; tabType is set to 3 before switchTab runs, so the panel's
 * field already names the new tab.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The item tab (3). */
final class GearTabListener extends ClickListener {
	private final ArmoryPanel panel;

	GearTabListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.tabType = 3;
		ArmoryPanel.switchTab(panel, 3);
	}
}
