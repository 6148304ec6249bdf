/*
 * Shows help as a centred image over the menu with the content group made untouchable; the page's
 * own listener swaps to the second picture on the first tap and on the next removes the page and
 * restores touch.
 */
package app.ui.armory;

import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** The help icon: the two help pages over the menu; a tap turns to the second, the next closes. */
final class HelpListener extends ClickListener {
	private final MenuScreen screen;

	HelpListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		// A new page and listener are built on each tap, so each opening starts on the first
		// picture.
		Image page = new Image(screen.assets.help1);
		page.setPosition((screen.stage.getWidth() - page.getWidth()) / 2, (screen.stage.getHeight() - page.getHeight()) / 2);
		page.addListener(new PageListener(screen, page));
		screen.contentGroup.setTouchable(Touchable.disabled);
		screen.stage.addActor(page);
	}

	static final class PageListener extends ClickListener {
		private final MenuScreen screen;
		private final Image page;
		/**
		 * False until the first tap on the page; it never resets, since each opening builds a new
		 * listener.
		 */
		private boolean secondPage;

		PageListener(MenuScreen screen, Image page) {
			this.screen = screen;
			this.page = page;
		}

		@Override
		public final void clicked(InputEvent event, float x, float y) {
			SoundPlayer.play(screen.assets.clickSound);
			if (!secondPage) {
				secondPage = true;
				page.setDrawable(new TextureRegionDrawable(screen.assets.help2));
			} else {
				page.remove();
				screen.contentGroup.setTouchable(Touchable.enabled);
			}
		}
	}
}
