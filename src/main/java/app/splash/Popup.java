package app.splash;

import app.GameAssets;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A modal message box on the dialog background. While it is shown the parent group takes no
 * touches. It closes on a tap when closable, or through its OK button.
 */
public class Popup {
	private static final String OPEN = "popup";
	protected final Stage stage;
	protected final Group parent;
	protected final Group root = new Group();
	protected final Image background;
	protected Image okButton;
	private Image cancelButton;
	private final Label label;

	public Popup(Stage stage, Group parent, String text) {
		this(stage, parent, text, true, true);
	}

	public Popup(Stage stage, Group parent, String text, boolean closable, boolean withButton) {
		this.stage = stage;
		this.parent = parent;
		root.setName(OPEN);
		GameAssets assets = GameAssets.getInstance();
		background = new Image(assets.dialogBox);
		background.setPosition((stage.getWidth() - background.getWidth()) / 2, (stage.getHeight() - background.getHeight()) / 2);
		root.addActor(background);
		float bottom = background.getY() + 15;
		if (withButton) {
			okButton = new Image(assets.okButton);
			okButton.setPosition(background.getX() + (background.getWidth() - okButton.getWidth()) / 2, bottom);
			okButton.addListener(new ButtonListener(this, true));
			root.addActor(okButton);
			bottom += okButton.getHeight() + 10;
		}
		if (closable) {
			background.addListener(new ButtonListener(this, false));
		}
		label = new Label(text, new LabelStyle(assets.font, Color.WHITE));
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setBounds(background.getX() + 20, bottom, background.getWidth() - 40, background.getTop() - 15 - bottom);
		label.setTouchable(Touchable.disabled);
		// A text taller than the box is drawn smaller, so it stays inside.
		if (label.getPrefHeight() > label.getHeight()) {
			label.setFontScale(label.getHeight() / label.getPrefHeight());
		}
		root.addActor(label);
	}

	/** Adds a cancel button beside the OK button; it only closes the box. */
	protected final void addCancelButton() {
		cancelButton = new Image(GameAssets.getInstance().cancelButton);
		float third = background.getWidth() / 3;
		okButton.setX(background.getX() + third - okButton.getWidth() / 2);
		cancelButton.setPosition(background.getX() + 2 * third - cancelButton.getWidth() / 2, okButton.getY());
		cancelButton.addListener(new ButtonListener(this, false));
		root.addActor(cancelButton);
	}

	/** What the OK button does before the box closes. */
	protected void onAccept() {
	}

	public void setShown(boolean shown) {
		if (shown) {
			stage.addActor(root);
			parent.setTouchable(Touchable.disabled);
		} else {
			root.remove();
			// A box still open (the tutorial offer under the rating prompt) keeps the parent blocked.
			if (stage.getRoot().findActor(OPEN) == null) {
				parent.setTouchable(Touchable.enabled);
			}
		}
	}

	public void setText(String text) {
		label.setText(text);
	}

	static final class ButtonListener extends ClickListener {
		private final Popup popup;
		private final boolean accept;

		ButtonListener(Popup popup, boolean accept) {
			this.popup = popup;
			this.accept = accept;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SoundPlayer.play(GameAssets.getInstance().clickSound);
			popup.setShown(false);
			if (accept) {
				popup.onAccept();
			}
		}
	}
}
