/*
 * Closes the daily reward panel when its close control is clicked, playing the shared click sound
 * first; each listener serves the one panel it was built with.
 */
package game.daily;

import app.GameAssets;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DailyCloseListener extends ClickListener {
	private final DailyRewardPanel panel;

	DailyCloseListener(DailyRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(GameAssets.getInstance().clickSound);
		panel.setOpen(false);
	}
}
