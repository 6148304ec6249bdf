package app.splash;

import app.GameAssets;
import app.GameState;
import app.NumberDisplay;
import app.Refreshable;
import app.bridge.Layout;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The menu's gold and diamond balances; they follow every change, in the armory or elsewhere. */
public final class ArmoryCallback {
	private final NumberDisplay gold;
	private final NumberDisplay diamonds;
	private int shownGold = -1;
	private int shownDiamonds = -1;
	/** The armory opened over the menu, whose balances follow too. */
	public Refreshable panel;

	public ArmoryCallback(Stage stage, Group parent) {
		GameAssets assets = GameAssets.getInstance();
		Image goldBg = new Image(assets.titleGoldBg);
		goldBg.setPosition(Layout.scaleX(250.0F), Layout.scaleY(436.0F));
		parent.addActor(goldBg);
		gold = new NumberDisplay(assets.numberFontAtlas.findRegion("num02"), 6);
		gold.setPosition(Layout.scaleX(285.0F), Layout.scaleY(444.0F));
		parent.addActor(gold);
		Image diamondBg = new Image(assets.titleJewelBg);
		diamondBg.setPosition(Layout.scaleX(430.0F), Layout.scaleY(436.0F));
		parent.addActor(diamondBg);
		diamonds = new NumberDisplay(assets.numberFontAtlas.findRegion("num02"), 6);
		diamonds.setPosition(Layout.scaleX(465.0F), Layout.scaleY(444.0F));
		parent.addActor(diamonds);
		update();
	}

	/** Called every frame; redraws the balances only when one has changed. */
	public void update() {
		if (shownGold != GameState.gold.get() || shownDiamonds != GameState.diamonds.get()) {
			onBalanceChanged();
			if (panel != null) {
				panel.refresh();
			}
		}
	}

	public void onBalanceChanged() {
		shownGold = GameState.gold.get();
		shownDiamonds = GameState.diamonds.get();
		gold.setValue(shownGold);
		diamonds.setValue(shownDiamonds);
	}
}
