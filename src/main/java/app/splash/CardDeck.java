package app.splash;

import app.Events;
import app.GameAssets;
import app.GameState;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The coin gift: six cards are dealt face down and one free pick a day flips a card, whose gold
 * is credited at once.
 */
public final class CardDeck {
	/** Gold behind the cardCoin1..cardCoin6 icons. */
	static final int[] AMOUNTS = {100, 200, 500, 1000, 2000, 5000};
	private static final String PREFS = ".cardDay";

	/** True while a card may be picked; a pick clears it, so further taps are ignored. */
	boolean ready;
	private final Group root = new Group();
	private final Group parent;

	public CardDeck(Stage stage, Group parent) {
		this.parent = parent;
		this.ready = !takenToday();
		GameAssets assets = GameAssets.getInstance();
		Image background = new Image(assets.guessBg);
		background.setPosition((stage.getWidth() - background.getWidth()) / 2, (stage.getHeight() - background.getHeight()) / 2);
		root.addActor(background);
		for (int i = 0; i < 6; i++) {
			FlipCard card = new FlipCard(this, i);
			float w = assets.cardCloseButton.getRegionWidth() + 10;
			float h = assets.cardCloseButton.getRegionHeight() + 10;
			card.setPosition(stage.getWidth() / 2 + (i % 3 - 1.5f) * w + 5, stage.getHeight() / 2 + 20 + (i < 3 ? 0 : -h));
			root.addActor(card);
		}
		Image close = new Image(assets.cardGetAllButton);
		close.setPosition((stage.getWidth() - close.getWidth()) / 2, background.getY() + 5);
		close.addListener(new CloseListener(this));
		root.addActor(close);
		root.setVisible(false);
		stage.addActor(root);
	}

	/** Whether today's pick was already used. */
	public static boolean takenToday() {
		return today().equals(Events.getPreferences(PREFS).getString("day", ""));
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Uses up today's pick. */
	void take() {
		Preferences prefs = Events.getPreferences(PREFS);
		prefs.putString("day", today());
		prefs.flush();
	}

	/** Picks one of the six rewards and credits its gold. */
	Reward drawReward() {
		int i = AssetLoader.randomInt(0, AMOUNTS.length - 1);
		GameState.updateGold(GameState.gold.get() + AMOUNTS[i]);
		return new Reward(GameAssets.getInstance().cardCoinIcons[i], AMOUNTS[i]);
	}

	public void setOpen(boolean open) {
		root.setVisible(open);
		parent.setTouchable(open ? Touchable.disabled : Touchable.enabled);
		if (!open) {
			root.remove();
		}
	}

	static final class CloseListener extends ClickListener {
		private final CardDeck deck;

		CloseListener(CardDeck deck) {
			this.deck = deck;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SoundPlayer.play(GameAssets.getInstance().clickSound);
			deck.setOpen(false);
		}
	}
}
