/*
 * Builds a popup with three tappable lines, one per option, stacked down from the top of the
 * popup's background. A tap flips that option's global flag, starts or stops music when it is the
 * music flag, saves through Events and rewrites all three lines.
 */
package app.ui.armory;

import app.Config;
import app.Events;
import app.GameAssets;
import app.bridge.SoundPlayer;
import app.splash.Popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The settings: music, sound and vibration, each a line that shows its state (the option
 * labels, on/off pairs) and switches it on a tap. Every switch is saved at once.
 */
final class SettingsPanel extends Popup {
	/**
	 * One label per option; its index is the option number its SwitchListener passes to flip.
	 */
	private final Label[] lines = new Label[3];

	SettingsPanel(Stage stage, Group parent) {
		super(stage, parent, "", false, true);
		LabelStyle style = new LabelStyle(GameAssets.getInstance().font, Color.YELLOW);
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new Label("", style);
			lines[i].setAlignment(Align.center);
			// Rows are 45 px apart and 40 px high, leaving 5 px gaps: row 0's bottom sits 60 px
			// under the background's top, row 2's at 150, inset 20 px each side.
			lines[i].setBounds(background.getX() + 20, background.getTop() - 60 - 45 * i, background.getWidth() - 40, 40);
			lines[i].addListener(new SwitchListener(this, i));
			root.addActor(lines[i]);
		}
		showStates();
	}

	/** 0 music, 1 sound, 2 vibration. */
	void flip(int option) {
		if (option == 0) {
			SoundPlayer.musicOn = !SoundPlayer.musicOn;
			if (SoundPlayer.musicOn) {
				SoundPlayer.playMusic();
			} else {
				SoundPlayer.stopMusic();
			}
		} else if (option == 1) {
			SoundPlayer.soundOn = !SoundPlayer.soundOn;
		} else {
			// Any option other than 0 or 1 flips vibration.
			Config.vibrateOn = !Config.vibrateOn;
		}
		Events.saveSettings();
		showStates();
	}

	private void showStates() {
		// The labels come in on/off pairs: 0-1 music, 2-3 sound, 4-5 vibration, the first of each
		// pair shown when the flag is on.
		String[] labels = GameAssets.getInstance().optionLabels;
		lines[0].setText(labels[SoundPlayer.musicOn ? 0 : 1]);
		lines[1].setText(labels[SoundPlayer.soundOn ? 2 : 3]);
		lines[2].setText(labels[Config.vibrateOn ? 4 : 5]);
	}

	static final class SwitchListener extends ClickListener {
		private final SettingsPanel panel;
		private final int option;

		SwitchListener(SettingsPanel panel, int option) {
			this.panel = panel;
			this.option = option;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SoundPlayer.play(GameAssets.getInstance().clickSound);
			panel.flip(option);
		}
	}
}
