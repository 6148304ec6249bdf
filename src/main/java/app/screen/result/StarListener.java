package app.screen.result;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The weapon store button beside the start button opens the armory on its first tab. */
final class StarListener extends ClickListener {
	final ResultScreen screen;

	StarListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Config.armoryTab = 1;
		screen.armoryPanel = new ArmoryPanel(Config.armoryTab, screen, screen.tabFirst);
	}
}
