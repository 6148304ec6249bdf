/*
 * Switches the armory to the role tab: tabType is set to 4 before switchTab runs with the same
 * number.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The role tab (4). */
final class RoleTabListener extends ClickListener {
	private final ArmoryPanel panel;

	RoleTabListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.tabType = 4;
		ArmoryPanel.switchTab(panel, 4);
	}
}
