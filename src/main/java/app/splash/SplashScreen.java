/*
 * Shows a centred logo, then moves to the menu screen through a battle transition. setFinished
 * loads the logo atlas and records the start time. onShow checks the elapsed time and starts a
 * fading transition once two seconds have passed, or at once on a desktop click. The fading flag
 * stops any later call from starting the transition again.
 */
package app.splash;

import app.BaseScreen;
import app.Config;
import app.GameAssets;
import app.bridge.AssetLoader;
import app.bridge.Router;
import app.ui.armory.BattleTransition;
import app.ui.armory.MenuScreen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import main.fm.cs.en.FmGame;

public final class SplashScreen extends BaseScreen {
	private long startTime;
	private TextureAtlas atlas;
	private TextureRegion logoRegion;

	boolean fading;

	public SplashScreen(final FmGame game) {
		super(new Stage(Config.screenWidth, Config.screenHeight, false), game, new Router());
		enableBackKeyCatch();
	}

	@Override public final void setFinished() {
		atlas = AssetLoader.loadAtlas(Config.atlasDir, "logo2", true);
		logoRegion = atlas.findRegion("cp");
		Image image = new Image(logoRegion);
		// Centring example: a screen 800 wide and a region 256 wide give x = 400 - 128 = 272.
		image.setX(Config.screenWidth / 2 - logoRegion.getRegionWidth() / 2);
		image.setY(Config.screenHeight / 2 - logoRegion.getRegionHeight() / 2);
		stage.addActor(image);
		startTime = System.currentTimeMillis();
	}

	@Override public final void onShow() {
		if (!fading) {
			// On desktop a click skips the splash immediately
			if ((Gdx.app.getType() == ApplicationType.Desktop) && Gdx.input.justTouched()) {
				runTransition(new BattleTransition(getGame(), new MenuScreen(getGame())),
					Actions.fadeOut(0.0f));
				fading = true;
			}
			// Measured from the time recorded in setFinished, so that method has to run before
			// this one.
			if ((System.currentTimeMillis() - startTime) >= 2000) {
				if (Gdx.app.getType() == ApplicationType.Android) {
					// On Android the shared game assets are initialized right before the menu
					// screen is built.
					GameAssets.getInstance().initialize();
				}
				runTransition(new BattleTransition(getGame(), new MenuScreen(getGame())),
					Actions.fadeOut(0.2f));
				fading = true;
			}
		}
	}

	@Override public final void onHide() {
	}

	@Override public final void restoreKeyCatching() {
	}

	@Override public final void dispose() {
		// Frees the texture that holds the logo region, which the loaded atlas supplies.
		logoRegion.getTexture().dispose();
	}

	@Override public final void fadeIn() {
		// Root alpha is zeroed so the fade runs from fully transparent to opaque over 1.2 seconds.
		stage.getRoot().getColor().a = 0.0f;
		runAction(Actions.fadeIn(1.2f));
	}
}
