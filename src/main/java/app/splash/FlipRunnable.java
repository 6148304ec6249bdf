package app.splash;

import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

/** Second half of a card flip: once the front has folded away, the back unfolds. */
final class FlipRunnable implements Runnable {
	private final FlipCard card;
	private final ScaleToAction grow;

	FlipRunnable(FlipCard card, ScaleToAction grow) {
		this.card = card;
		this.grow = grow;
	}

	@Override
	public void run() {
		card.backGroup.addAction(grow);
	}
}
