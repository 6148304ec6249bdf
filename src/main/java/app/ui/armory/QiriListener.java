/*
 * Opens the seven-day reward panel; the panel is built once per listener, on the first tap, and
 * reused after.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;
import game.daily.DailyRewardPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The seven-day gift button: opens the seven-day panel, built on the first tap. */
final class QiriListener extends ClickListener {
	private final MenuScreen screen;
	private DailyRewardPanel panel;

	QiriListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		if (panel == null) {
			// The date is refreshed right before construction because the panel receives it then;
			// later taps keep that date.
			MenuScreen.refreshTodayDate(screen);
			panel = new DailyRewardPanel(screen.stage, screen.contentGroup, screen.todayDate);
		}
		panel.setOpen(true);
	}
}
