/*
 * Shows a paid gift pack as a picture centred on the stage, with a get button near its bottom and
 * a close button in its top right corner, all in one group that starts hidden. setOpen shows the
 * group and blocks taps on the parent, or hides and detaches it. The get button sets this panel as
 * Config.instance and calls the pay path with its pay index; a purchase closes the panel, a
 * failure shows a toast.
 */
package app.ui.armory;

import app.Config;
import app.GameAssets;
import app.PurchaseListener;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A gift pack for money: its picture with a get button, which buys it through the pay path
 * (the pay code grants the pack), and a close button.
 */
public final class GiftPanel implements PurchaseListener {
	private final Group root = new Group();
	private final Group parent;
	private final int payIndex;

	public GiftPanel(Stage stage, Group parent, TextureRegion picture, int payIndex) {
		this.parent = parent;
		this.payIndex = payIndex;
		GameAssets assets = GameAssets.getInstance();
		Image image = new Image(picture);
		image.setPosition((stage.getWidth() - image.getWidth()) / 2, (stage.getHeight() - image.getHeight()) / 2);
		root.addActor(image);
		Image get = new Image(assets.giftGetButton);
		get.setPosition((stage.getWidth() - get.getWidth()) / 2, image.getY() + 10);
		get.addListener(new ButtonListener(this, true));
		root.addActor(get);
		Image close = new Image(assets.giftCloseButton);
		close.setPosition(image.getRight() - close.getWidth(), image.getTop() - close.getHeight());
		close.addListener(new ButtonListener(this, false));
		root.addActor(close);
		root.setVisible(false);
		stage.addActor(root);
	}

	public void setOpen(boolean open) {
		root.setVisible(open);
		// While open, the parent underneath takes no taps; closing gives them back.
		parent.setTouchable(open ? Touchable.disabled : Touchable.enabled);
		if (!open) {
			root.remove();
		}
	}

	void buy() {
		// Set before pay runs, so whatever reads Config.instance for the answer finds this panel.
		Config.instance = this;
		AssetLoader.appInfo.pay(payIndex);
	}

	@Override
	public void onPurchased() {
		setOpen(false);
	}

	@Override
	public void onPurchaseFailed() {
		AssetLoader.appInfo.showToast("购买失败！");
	}

	static final class ButtonListener extends ClickListener {
		private final GiftPanel panel;
		/**
		 * True for the get button, false for the close button.
		 */
		private final boolean buy;

		ButtonListener(GiftPanel panel, boolean buy) {
			this.panel = panel;
			this.buy = buy;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SoundPlayer.play(GameAssets.getInstance().clickSound);
			if (buy) {
				panel.buy();
			} else {
				panel.setOpen(false);
			}
		}
	}
}
