package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The armory's back button: closes the panel and gives the opener its focus back. */
final class BackClickListener extends ClickListener {
	private final ArmoryPanel panel;

	BackClickListener(ArmoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(panel.assets.clickSound);
		panel.setShown(false);
	}
}
