/*
 * When the pistol tab is clicked, plays the click sound, stores tab type 2 on the panel, then
 * switches the panel to tab 2.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pistol tab (2). */
final class AuxTabListener extends ClickListener {
	private final ArmoryPanel panel;

	AuxTabListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.tabType = 2;
		ArmoryPanel.switchTab(panel, 2);
	}
}
