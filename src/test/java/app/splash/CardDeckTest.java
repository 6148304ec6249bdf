/*
 * Plays the coin gift's card flip with TestGdx's placeholders. One tap pays a gold amount from
 * CardDeck.AMOUNTS, later taps pay nothing, and a new deck remembers the day's take.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.GameState;
import app.TestGdx;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin gift's card flip. */
@RunWith(RobolectricTestRunner.class)
public class CardDeckTest {
	@Test
	public void aTapFlipsOneCardAndCreditsItsGoldAndLaterTapsAreIgnored() throws Exception {
		TestGdx.install();
		GameState.updateGold(100);
		// Robolectric gives each test fresh preferences, so no take is recorded yet and the deck
		// starts ready.
		CardDeck deck = new CardDeck(TestGdx.stage(), new Group());
		FlipCard first = new FlipCard(deck, 0);
		FlipCard second = new FlipCard(deck, 1);
		assertTrue(deck.ready);

		new FlipClickListener(first).clicked(null, 0, 0);
		int won = GameState.gold.get() - 100;
		// binarySearch needs AMOUNTS sorted in ascending order; a hit means the gold gained is one
		// of its amounts.
		assertTrue(Arrays.toString(CardDeck.AMOUNTS) + " has " + won, Arrays.binarySearch(CardDeck.AMOUNTS, won) >= 0);
		assertFalse(deck.ready);
		assertTrue(CardDeck.takenToday());
		assertEquals(3, first.backGroup.getChildren().size);

		new FlipClickListener(second).clicked(null, 0, 0);
		assertEquals(100 + won, GameState.gold.get());
		assertEquals(2, second.backGroup.getChildren().size);

		for (int i = 0; i < 3; i++) {
			// Three steps of 0.3 s let the flip finish, leaving the back at full width.
			first.act(0.3f);
		}
		assertEquals(1f, first.backGroup.getScaleX(), 0f);
		assertFalse(new CardDeck(TestGdx.stage(), new Group()).ready);
	}
}
