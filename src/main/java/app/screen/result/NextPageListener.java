package app.screen.result;

import app.bridge.SoundPlayer;
import app.data.Progress;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The right arrow beside the map picks the next map for the next round. */
final class NextPageListener extends ClickListener {
	final ResultScreen screen;

	NextPageListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playClick();
		Progress.loadRound(Progress.currentLevel + 1);
		screen.mapThumbnail.remove();
		screen.addMapThumbnail();
		// The title stays centred where it was.
		float centre = screen.titleLabel.getX() + screen.titleLabel.getTextBounds().width / 2;
		screen.titleLabel.setText(Progress.levelTexts[0]);
		screen.titleLabel.setX(centre - screen.titleLabel.getTextBounds().width / 2);
	}
}
