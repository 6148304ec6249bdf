package app.ui.armory;

import java.util.TimerTask;

/** Reveals the low bonus image that scheduleBonusImages placed hidden. */
final class ShowLowBonusTask extends TimerTask {
	private final MenuScreen screen;

	ShowLowBonusTask(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.bonusImageLow.setVisible(true);
	}
}
