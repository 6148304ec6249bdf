package app.screen.result;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The item slot opens the armory on its item tab; closing it returns here. */
final class TopSlotListener extends ClickListener {
	final ResultScreen screen;

	TopSlotListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Config.armoryTab = 3;
		screen.armoryPanel = new ArmoryPanel(Config.armoryTab, screen, screen.tabFirst);
	}
}
