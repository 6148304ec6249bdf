/*
 * Checks that two stacked popups share the blocking of one menu group. With the rating prompt
 * shown over the tutorial offer, closing the rating must leave the menu untouchable, and only
 * closing the tutorial as well must enable it again.
 */
package app.ui.armory;

import static org.junit.Assert.assertEquals;

import app.GameAssets;
import app.TestGdx;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On a first run the rating prompt opens over the tutorial offer; the menu waits for both. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunPopupsTest {
	@Test
	public void theMenuStaysBlockedUntilTheLastBoxCloses() throws Exception {
		TestGdx.install();
		// Uses a classpath font so the popups' labels can be built.
		GameAssets.getInstance().font = new BitmapFont(new FileHandle("com/badlogic/gdx/utils/arial-15.fnt", FileType.Classpath) {
		}, TestGdx.region(), false);
		Stage stage = TestGdx.stage();
		Group menu = new Group();
		stage.addActor(menu);
		TutorialPopup tutorial = new TutorialPopup(null, stage, menu, "tutorial?");
		RatingPopup rating = new RatingPopup(null, stage, menu, "rate?");
		rating.setShown(true);

		// The top box closes first; the tutorial is still open, so the menu must stay disabled.
		rating.setShown(false);
		assertEquals(Touchable.disabled, menu.getTouchable());
		tutorial.setShown(false);
		assertEquals(Touchable.enabled, menu.getTouchable());
	}
}
