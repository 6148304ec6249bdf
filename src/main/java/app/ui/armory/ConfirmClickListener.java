package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The try button: a trial match with the selected gun. */
final class ConfirmClickListener extends ClickListener {
	private final ArmoryPanel panel;

	ConfirmClickListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		ArmoryPanel.startGame(panel);
	}
}
