package app.ui.armory;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The bottom bar takes the taps that miss its buttons, so the background under it gets none. */
final class MenuBarListener extends ClickListener {
	MenuBarListener(MenuScreen screen) {
	}
}
