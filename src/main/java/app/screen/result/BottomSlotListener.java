/*
 * On the result screen, a click on the rifle slot plays the click sound and opens the armory on
 * tab 1, passing the screen's tabFirst as the panel's third argument.
 */
package app.screen.result;

import app.Config;
import app.bridge.SoundPlayer;
import app.ui.armory.ArmoryPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The rifle slot opens the armory on its rifle tab. */
final class BottomSlotListener extends ClickListener {
	final ResultScreen screen;

	BottomSlotListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Config.armoryTab = 1;
		screen.armoryPanel = new ArmoryPanel(Config.armoryTab, screen, screen.tabFirst);
	}
}
