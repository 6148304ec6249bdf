/*
 * A card actor with two stacked sides: a back group holding the revealed image, a reward icon and
 * an amount counter, and a front group whose image takes clicks. The back starts squashed to zero
 * width. flip shrinks the front to zero width and then hands an action that scales back to full
 * width to FlipRunnable. The click listener fills the back with showReward before it calls flip.
 */
package app.splash;

import app.GameAssets;
import app.NumberDisplay;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class FlipCard extends Group {
	private Group frontGroup;
	Group backGroup;
	private Image backImage, frontImage;
	private NumberDisplay counter;

	CardDeck screen;
	int index;

	/**
	 * Set to true by the click listener when this card is the one chosen.
	 */
	boolean ready = false;

	public FlipCard(final CardDeck screen, int index) {
		this.screen = screen;
		this.index = index;
		frontGroup = new Group();
		backGroup = new Group();

		// The back is added first so the front is drawn over it.
		addActor(backGroup);
		addActor(frontGroup);

		// Back side starts collapsed horizontally and is revealed by the flip
		backImage = new Image(GameAssets.getInstance().cardShow);
		backImage.setPosition(0.0f, 0.0f);
		// Centring the origin makes the zero horizontal scale collapse toward the middle instead
		// of the left edge.
		backGroup.setOriginX(backImage.getWidth() / 2);
		backGroup.setScaleX(0.0f);
		backGroup.setSize(backImage.getWidth(), backImage.getHeight());
		backGroup.addActor(backImage);

		frontImage = new Image(GameAssets.getInstance().cardCloseButton);
		frontGroup.setOriginX(frontImage.getWidth() / 2);
		frontImage.setPosition(0.0f, 0.0f);
		frontImage.addListener(new FlipClickListener(this));
		frontGroup.setSize(frontImage.getWidth(), frontImage.getHeight());
		frontGroup.addActor(frontImage);

		counter = new NumberDisplay(GameAssets.getInstance().numberFontAtlas.findRegion("num06"), 1);
		// The counter's position is set at the back's horizontal midpoint, 15 units up.
		counter.setPosition(backGroup.getWidth() / 2, 15.0f);
		backGroup.addActor(counter);
		counter.setValue(0.0f);
	}

	public final void flip() {
		ScaleToAction a1 = Actions.scaleTo(0.0f, 1.0f, 0.2f);
		ScaleToAction a2 = Actions.scaleTo(1.0f, 1.0f, 0.2f);
		frontGroup.addAction(Actions.sequence(a1, Actions.run(new FlipRunnable(this, a2))));
	}

	public final void showReward(Reward reward) {
		Image image = new Image(reward.icon);
		// Centres the icon on the back: with a back 200 wide and an icon 64 wide, x = 100 - 32 =
		// 68.
		image.setPosition(((backGroup.getWidth() / 2) - (image.getWidth() / 2)), 30.0f);
		backGroup.addActor(image);
		counter.setValue(reward.amount);
	}
}
