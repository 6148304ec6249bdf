package app.ui.armory;

import java.util.TimerTask;

/** Reveals the right bonus image that scheduleBonusImages placed hidden. */
final class ShowRightBonusTask extends TimerTask {
	private final MenuScreen screen;

	ShowRightBonusTask(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.bonusImageRight.setVisible(true);
	}
}
