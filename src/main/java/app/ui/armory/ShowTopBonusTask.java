package app.ui.armory;

import java.util.TimerTask;

/** Reveals the top bonus image that scheduleBonusImages placed hidden. */
final class ShowTopBonusTask extends TimerTask {
	private final MenuScreen screen;

	ShowTopBonusTask(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.bonusImageTop.setVisible(true);
	}
}
