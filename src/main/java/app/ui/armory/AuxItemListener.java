/*
 * When a pistol row is clicked, plays the panel's click sound and passes the row's index and its
 * table to the panel's selectGun.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Selects a pistol in the pistol list. */
final class AuxItemListener extends ClickListener {
	private final ArmoryPanel panel;
	private final int index;
	private final Table table;

	AuxItemListener(ArmoryPanel panel, int index, Table table) {
		this.panel = panel;
		this.index = index;
		this.table = table;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.selectGun(index, table);
	}
}
