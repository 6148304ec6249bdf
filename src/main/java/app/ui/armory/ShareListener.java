package app.ui.armory;

import app.Events;
import app.GameState;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The share icon: shares through the service SDK; the first share ever earns the gold its text names. */
final class ShareListener extends ClickListener {
	static final int FIRST_SHARE_GOLD = 500;
	private final MenuScreen screen;

	ShareListener(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		AssetLoader.gameUnitListener.share(AssetLoader.appInfo.getAppName());
		if (Events.takeFirstShare()) {
			GameState.updateGold(GameState.gold.get() + FIRST_SHARE_GOLD);
			AssetLoader.appInfo.showMessage(screen.assets.shareRewardText);
		}
	}
}
