package app.screen.result;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The "my rank" tab shows the player's own row instead of the ranking rows; nothing scrolls. */
final class PlayButtonListener extends ClickListener {
	final ResultScreen screen;

	PlayButtonListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		screen.viewMode = screen.tabSecond;
		// The chosen tab is darkened, as the screen starts with the weekly tab.
		screen.myRankButton.getColor().set(1, 1, 1, 1);
		screen.weeklyButton.getColor().set(1, 1, 1, 1);
		screen.totalButton.getColor().set(1, 1, 1, 1);
		screen.myRankButton.getColor().set(0.1f, 0.1f, 0.1f, 1);
		screen.loadData("1");
		screen.rowsGroup.remove();
		screen.panelGroup.addActor(screen.headerGroup);
	}
}
