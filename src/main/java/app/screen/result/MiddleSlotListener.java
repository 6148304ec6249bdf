/*
 * On the result screen, the pistol slot plays the click sound, records tab 2 in Config and opens
 * the armory panel on it, passing the screen's tabFirst.
 */
package app.screen.result;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pistol slot opens the armory on its pistol tab. */
final class MiddleSlotListener extends ClickListener {
	final ResultScreen screen;

	MiddleSlotListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Config.armoryTab = 2;
		screen.armoryPanel = new ArmoryPanel(Config.armoryTab, screen, screen.tabFirst);
	}
}
