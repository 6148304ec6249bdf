package app.screen.result;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The weekly tab asks for the weekly ranking (the one the screen opens with). */
final class PrevButtonListener extends ClickListener {
	final ResultScreen screen;

	PrevButtonListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		screen.viewMode = screen.tabFirst;
		// The chosen tab is darkened, as the screen starts with the weekly tab.
		screen.myRankButton.getColor().set(1, 1, 1, 1);
		screen.weeklyButton.getColor().set(1, 1, 1, 1);
		screen.totalButton.getColor().set(1, 1, 1, 1);
		screen.weeklyButton.getColor().set(0.1f, 0.1f, 0.1f, 1);
		// loadData takes the player's row off and puts the ranking rows back.
		screen.loadData("2");
	}
}
