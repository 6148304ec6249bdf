/*
 * Relays a tap on one role of the role list to the panel, which selects it by its index and the
 * table holding the list.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Selects a role in the role list. */
final class RoleItemListener extends ClickListener {
	private final ArmoryPanel panel;
	/**
	 * Index of this role in the list, fixed at construction.
	 */
	private final int index;
	private final Table table;

	RoleItemListener(ArmoryPanel panel, int index, Table table) {
		this.panel = panel;
		this.index = index;
		this.table = table;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.selectRole(index, table);
	}
}
