package app.ui.armory;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

/** A second after the menu is built: the startup notice, or the bonus images when there is none. */
final class BonusTimerTask extends TimerTask {
	private final MenuScreen screen;

	BonusTimerTask(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// The notice adds actors, so it runs on the render thread rather than the timer's.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				MenuScreen.showStartupNotice(screen);
			}
		});
	}
}
