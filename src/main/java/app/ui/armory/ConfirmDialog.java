package app.ui.armory;

import app.Config;
import app.GameState;
import app.bridge.AssetLoader;
import app.splash.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The armory's question before a purchase. OK buys the entry with gold or diamonds when the
 * player can pay; otherwise it recharges diamonds through the pay path. Cancel only closes.
 */
final class ConfirmDialog extends Popup {
	private final ArmoryPanel panel;

	ConfirmDialog(ArmoryPanel panel, Stage stage, Group parent, String text) {
		super(stage, parent, text, false, true);
		this.panel = panel;
		addCancelButton();
	}

	@Override
	protected void onAccept() {
		if (panel.affordable) {
			panel.onPurchased();
		} else {
			recharge(panel, panel.diamondPrice - GameState.diamonds.get());
		}
	}

	/**
	 * Buys the smallest diamond pack of the carrier's table that covers the shortfall (the
	 * largest when none does). The panel hears the answer; unpaid, it shows the failure toast.
	 */
	static void recharge(ArmoryPanel panel, int shortfall) {
		int[][] packs = AssetLoader.appInfo.getPayInfo();
		int[] presents = AssetLoader.appInfo.getPresents();
		int tier = 0;
		for (int i = 0; i < packs.length; i++) {
			tier = i;
			if (packs[i][1] + presents[i] >= shortfall) {
				break;
			}
		}
		Config.instance = panel;
		AssetLoader.appInfo.pay(tier);
	}
}
