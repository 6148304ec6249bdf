/*
 * Builds and drives a lobby results screen on a scene2d stage: a ranking table fetched through
 * AssetLoader, a header row for the local player, a loadout preview (card, pistol, optional rifle
 * and badge) and a timed matchmaking wait. setFinished builds the widgets once, then calls
 * onResume for the previews and loadData for the table. Each frame, render builds the table rows
 * once Config.resultRows appears, scrolls them by touch drag, replaces the header through
 * showResult and advances the wait. Shared state sits in Config statics (resultRows, lastResult,
 * player IDs), which loadData and dispose reset to null. The wait needs onStart to run first,
 * because it sets startTime, the roll, the tiers and the popup that render uses.
 */
package app.screen.result;

import app.AppConfig;
import app.BaseScreen;
import app.Config;
import app.Counter;
import app.Events;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.Lifecycle;
import app.bridge.AssetLoader;
import app.bridge.Router;
import app.bridge.Layout;
import app.bridge.SoundPlayer;
import app.world.actor.BadgeView;
import app.world.actor.CardView;
import app.world.actor.GunItem;
import app.data.Progress;
import app.splash.Popup;
import app.splash.TimerWidget;
import app.ui.armory.ArmoryPanel;
import app.ui.armory.BattleTransition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import main.fm.cs.en.FmGame;

/**
 * Results screen: shows the score table, a preview of the selected
 * card, guns and badge, and a matchmaking wait with a random delay
 * and a random outcome.
 */
public final class ResultScreen extends BaseScreen implements Lifecycle {

	/**
	 * Five star widgets built in setFinished; the first three are set inactive and the last two
	 * active.
	 */
	private TimerWidget[] stars;

	/**
	 * Shown by loadData until render builds the first result rows; loadData removes the previous
	 * label before making a new one, so only one sits on the stage.
	 */
	private Label loadingLabel;

	/**
	 * Kept between 0 and 90 row heights by render; 0 puts the first row at rowY, and larger values
	 * move every row label up by this amount.
	 */
	private float scrollOffset; // scroll offset
	private boolean detailsShown; // set once the last result has been shown
	/**
	 * Time in ms when onStart began the matchmaking wait; render treats 0 as no wait running and
	 * sets it back to 0 when the wait ends, so the outcome is applied once.
	 */
	private long startTime;
	/**
	 * Wait length in ms, drawn by onStart: 3000 to 5000 in hard mode, 4000 to 10000 otherwise.
	 */
	private long waitDuration;
	/**
	 * Popup holding the waiting text and later the outcome message; render hides it and replaces
	 * it with a new popup for each outcome.
	 */
	private Popup bubble;
	/**
	 * Random value from onStart, compared against rollTiers to pick the wait outcome.
	 */
	private int roll;
	/**
	 * Ascending upper bounds: a roll below the first entry starts a match, and each following band
	 * selects a different network message.
	 */
	private int[] rollTiers;

	/**
	 * Only the value tabFirst enables drag scrolling and shows the scrollbar in render.
	 */
	public int viewMode;

	public CardView topItem;
	public GunItem midItem;
	public GunItem sideItem;
	public BadgeView bottomItem;

	/**
	 * Scrollbar thumb whose Y render moves from baseY down to baseY minus scrollRange as
	 * scrollOffset goes from 0 to its maximum.
	 */
	Image thumb;

	Image track;

	/**
	 * Distance the thumb can travel: the track height scaled by 0.9, matching the track's Y scale,
	 * minus the thumb height, so the thumb stays on the track.
	 */
	float scrollRange;

	Image weeklyButton;

	Image totalButton;

	Image myRankButton;

	/**
	 * Cycles 0 to 4 while waiting; frames 0 to 3 show zero to three dots after the waiting text,
	 * and frame 4 leaves the text unchanged before wrapping to 0.
	 */
	int dotFrame;

	Image mapThumbnail;

	Label titleLabel;

	Label nameLabel;

	/**
	 * Placeholder over the top slot; onResume removes it the first time a badge preview is shown.
	 */
	private Image highlightUp;

	/**
	 * Placeholder over the bottom slot; onResume removes it the first time a rifle preview is
	 * shown.
	 */
	private Image highlightDown;

	ArmoryPanel armoryPanel;

	private Image giftButton;

	public final int tabFirst = 0;
	public final int tabSecond = 1;

	GameAssets assets = GameAssets.getInstance();

	public Group contentGroup = new Group();

	private boolean reopenArmory = false;
	
	/**
	 * Thumb Y at scroll offset 0; currentY then holds the thumb's present Y.
	 */
	float baseY = Layout.scaleY(316);
	
	float currentY = baseY;

	/**
	 * X of the rank column; each later column starts at columnX plus the sum of the preceding
	 * columnWidths entries.
	 */
	private float columnX;
	/**
	 * Y of the header row and of the first table row; each later row sits one row height lower.
	 */
	private float rowY;
	/**
	 * The first five entries are horizontal column steps; the last is the vertical row height used
	 * for row spacing, scroll limits and drag speed.
	 */
	private float[] columnWidths;

	/**
	 * Added to the stage in setFinished after contentGroup, so the table draws above the other
	 * widgets; loadData puts rowsGroup inside it.
	 */
	Group panelGroup;

	/**
	 * Holds five labels per result row in the order name, win, lose, rate, rank; the scroll loop
	 * in render depends on that order to group them by row.
	 */
	Group rowsGroup;

	Group headerGroup;

	/**
	 * Creates the stage at Config's screen size and sets the table geometry; the widgets
	 * themselves are built later in setFinished.
	 */
	public ResultScreen(FmGame game, boolean reopenArmory) {
		super(new Stage(Config.screenWidth, Config.screenHeight, false), game, new Router());
		panelGroup = new Group();
		rowsGroup = new Group();
		headerGroup = new Group();

		columnX = Layout.scaleX(89);
		rowY = Layout.scaleY(300);
        columnWidths = new float[] { Layout.scaleX(50), Layout.scaleX(105),
                Layout.scaleX(54), Layout.scaleX(65),
                Layout.scaleX(65), Layout.scaleY(30) };

		enableBackKeyCatch();
		
		// This is assigned after enableBackKeyCatch(), so anything that runs still sees it as false.
		reopenArmory = reopenArmory;
	}

	/**
	 * Clears the previous table, requests a new ranking list for the given mode over the range 0
	 * to 100, rebuilds the local player's header row from stored counters and shows the loading
	 * label until render sees Config.resultRows.
	 */
	void loadData(String mode) {
		// Nulling resultRows and emptying rowsGroup makes render's build check wait for the new
		// data instead of showing stale rows.
		Config.resultRows = null;
		rowsGroup.clear();
		rowsGroup.remove();
		headerGroup.clear();
		headerGroup.remove();
		panelGroup.clear();
		
		if (loadingLabel != null) {
			loadingLabel.remove();
		}

        AssetLoader.gameUnitListener.getTopScaleList(Config.gameId, Config.resultKey, mode, "0", "100");

		Events.loadOnline();

		panelGroup.addActor(rowsGroup);

		Label label = new Label(assets.noneText, new LabelStyle(
                assets.font, Color.WHITE));
		label.setPosition(columnX, rowY);
		headerGroup.addActor(label);

		Label labelName = new Label(AssetLoader.gameUnitListener.getUserName(), new LabelStyle(
                assets.font, Color.WHITE));
		labelName.setPosition(columnX + columnWidths[0], rowY);
		headerGroup.addActor(labelName);

		Label labelWin = new Label("" + (int) Counter.get(Config.winCount),
                new LabelStyle(assets.font, Color.WHITE));
		labelWin.setPosition(columnX + columnWidths[0] + columnWidths[1],
                rowY);
		headerGroup.addActor(labelWin);

		Label labelLose = new Label("" + (int) Counter.get(Config.loseCount),
                new LabelStyle(assets.font, Color.WHITE));
		labelLose.setPosition(columnX + columnWidths[0] + columnWidths[1] + columnWidths[2],
                rowY);
		headerGroup.addActor(labelLose);

		// Stays 0 when the player has no wins or losses, so the division below never runs with a
		// zero total; the int cast is applied after the multiplication by 100.
		int winRate = 0;

		if ((Counter.get(Config.winCount) + Counter.get(Config.loseCount)) > 0) {
			winRate = (int) (Counter.get(Config.winCount)
					/ (Counter.get(Config.winCount) + Counter.get(Config.loseCount)) * 100);
		}

        Label labelRate = new Label(String.valueOf(winRate) + "%", new LabelStyle(assets.font, Color.WHITE));
        labelRate.setPosition(columnX + columnWidths[0] + columnWidths[1] + columnWidths[2] + columnWidths[3], rowY);
        headerGroup.addActor(labelRate);

        loadingLabel = new Label("LOADING...", new LabelStyle(assets.font, Color.WHITE));
        loadingLabel.setPosition(Layout.scaleX(185), Layout.scaleY(200));
        loadingLabel.setVisible(true);
        stage.addActor(loadingLabel);
	}

	final void addMapThumbnail() {
		// Progress.currentLevel is 1-based here and must be at least 1. Inserting at index 1 places the
		// badge just above the backdrop, behind the other widgets.
		mapThumbnail = new Image(assets.thumbnails[Progress.currentLevel - 1]);
		mapThumbnail.setPosition(Layout.scaleX(481), Layout.scaleY(305));
		mapThumbnail.setScale(0.8f);
		contentGroup.addActorAt(1, mapThumbnail);
	}

	// show result
	@SuppressWarnings("deprecation")
	private void showResult() {
		// Runs every frame from render; the header is replaced only when a last result exists and
		// its rank field at index 4 is not "0". Fields are read as 0 name, 1 wins, 2 losses, 3
		// rate, 4 rank.
		if (Config.lastResult != null && !Config.lastResult[4].equals("0")) {

			// clear previous result actors
            for (int i = 0; i < headerGroup.getChildren().size; ++i) {
                headerGroup.getChildren().get(i).remove();
				headerGroup.clear();
			}

			// set label_name
            Label label = new Label(Config.lastResult[0], new LabelStyle(assets.font, Color.WHITE));
			label.setPosition(columnX + columnWidths[0], rowY);
			headerGroup.addActor(label);

			// set label_win
            Label labelWin = new Label(Config.lastResult[1],
                    new LabelStyle(assets.font, Color.WHITE));
			labelWin.setPosition(columnX + columnWidths[0] + columnWidths[1], rowY);
			headerGroup.addActor(labelWin);

            Label labelLose = new Label(Config.lastResult[2], new LabelStyle(assets.font, Color.WHITE));
			labelLose.setPosition(
					columnX + columnWidths[0] + columnWidths[1] + columnWidths[2],
					rowY);
			headerGroup.addActor(labelLose);

			String percentStr = "";
            // The rate label uses the first token of field 3 split on ".", so "66.7" shows as 66%;
            // when the split returns null the label shows only the % sign.
            String[] tokens = AssetLoader.split(Config.lastResult[3], ".");
			if (tokens != null) {
				percentStr = tokens[0];
			}

            Label labelRate = new Label(percentStr + "%", new LabelStyle(
					assets.font, Color.WHITE));
			labelRate.setPosition(columnX + columnWidths[0] + columnWidths[1] + columnWidths[2] + columnWidths[3],
					rowY);
			headerGroup.addActor(labelRate);

            Label labelRank = new Label(Config.lastResult[4], new LabelStyle(assets.font, Color.WHITE));
			labelRank.setPosition(columnX, rowY);
			headerGroup.addActor(labelRank);

			// When both counters hold this sentinel they are seeded from the server's win and loss
			// fields and synced; Integer.parseInt throws NumberFormatException if those fields are
			// not plain integers.
			if (Config.winCount == -Counter.UNSET && Config.loseCount == -Counter.UNSET) {
				Config.winCount = Integer.parseInt(Config.lastResult[1]);
				Config.loseCount = Integer.parseInt(Config.lastResult[2]);
				Events.syncScore();
			}

			detailsShown = true;
		}
	}

	@Override
	public final void setFinished() {

		Config.batchRenderer.setBatch(stage.getSpriteBatch());

		Config.playerRoleID = 0;
		Config.playerPistolID = 0;
		// A rifle or item ID of -1 means none, so onResume skips those previews.
		Config.playerRifleID = -1;
		Config.playerItemID = -1;

		GameState.load();
		Events.loadOnline();

		Progress.resetRound();

		// contentGroup goes on the stage before panelGroup and the loading label, so both draw
		// above it.
		stage.addActor(contentGroup);

		Image backdrop = new Image(assets.background);
		backdrop.setPosition(Layout.scaleX(0), Layout.scaleY(-50));
		backdrop.getColor().set(1f, 1f, 1f, 1);
		backdrop.setScale(1.1f);
		contentGroup.addActor(backdrop);

		Image loadoutPanel = new Image(assets.loadoutPanel);
		loadoutPanel.setPosition(Layout.scaleX(456), Layout.scaleY(90));
		contentGroup.addActor(loadoutPanel);

		Image topButton = new Image(assets.slotFrame);
		topButton.setPosition(Layout.scaleX(612), Layout.scaleY(194));
		
		topButton.addListener(new TopSlotListener(this));
		
		contentGroup.addActor(topButton);

		// Both highlights must exist before onResume runs below, since it removes them when a
		// badge or rifle is present.
		this.highlightUp = new Image(assets.playerInfoGrenade);
		highlightUp.getColor().a = 0.65f;
		highlightUp.setPosition(
                topButton.getX() + topButton.getWidth() / 2
                        - highlightUp.getWidth() / 2,
                topButton.getY() + topButton.getHeight() / 2
                        - highlightUp.getHeight() / 2);
		highlightUp.setTouchable(Touchable.disabled);

		contentGroup.addActor(highlightUp);

		Image middleButton = new Image(assets.slotFrame);
		middleButton.setPosition(Layout.scaleX(612), Layout.scaleY(148));
		
		middleButton.addListener(new MiddleSlotListener(this));
		
		contentGroup.addActor(middleButton);
		Image bottomButton = new Image(assets.slotFrame);
		bottomButton.setPosition(Layout.scaleX(612), Layout.scaleY(102));
		
		bottomButton.addListener(new BottomSlotListener(this));
		contentGroup.addActor(bottomButton);

		this.highlightDown = new Image(assets.playerInfoRifle);
		highlightDown.getColor().a = 0.7f; 
		highlightDown.setPosition(
                bottomButton.getX() + bottomButton.getWidth() / 2
                        - highlightDown.getWidth() / 2,
                bottomButton.getY() + bottomButton.getHeight() / 2
                        - highlightDown.getHeight() / 2);
		highlightDown.setTouchable(Touchable.disabled);
		contentGroup.addActor(highlightDown);

		Image heroFrame = new Image(assets.heroFrame);
		heroFrame.setPosition(Layout.scaleX(461), Layout.scaleY(97));
		
		heroFrame.addListener(new ExitButtonListener(this));
		
		contentGroup.addActor(heroFrame);

		Image nameplate = new Image(assets.nameplate);
		nameplate.setPosition(
                heroFrame.getX() + heroFrame.getWidth() / 2
                        - nameplate.getWidth() / 2,
                Layout.scaleY(198));
		
		nameplate.addListener(new ConfirmButtonListener(this));
		contentGroup.addActor(nameplate);

		nameLabel = new Label(Config.playerName, new LabelStyle(assets.font, Color.WHITE));
		nameLabel.setPosition(Layout.scaleX(540) - nameLabel.getTextBounds().width / 2, Layout.scaleY(205));
		nameLabel.setAlignment(Align.center);
		nameLabel.setTouchable(Touchable.disabled);
		contentGroup.addActor(nameLabel);

		// Builds the card, gun and badge previews from the IDs reset above.
		onResume();

		stars = new TimerWidget[5];

		for (int i = 0; i < stars.length; i++) {
			TimerWidget star = new TimerWidget(assets.campaignStarFocused, assets.campaignStarNormal);

			star.place(Layout.scaleX(480) + 3 + i * 18, Layout.scaleY(255));
			stars[i] = star;
			stars[i].attachTo(contentGroup);

		}
		// Stars at indices 0 to 2 become inactive and those at 3 and 4 active.
		for (int i = 0; i < stars.length; i++) {
			if (2 >= i) {
				stars[i].setActive(false);

			} else {
				stars[i].setActive(true);
			}
		}

        Label timerLabel = new Label("00:00", new LabelStyle(assets.font, Color.GRAY));
        timerLabel.setPosition(Layout.scaleX(590), Layout.scaleY(255));
        timerLabel.setAlignment(Align.center);
        contentGroup.addActor(timerLabel);

		addMapThumbnail();

		Image mapImage = new Image(assets.frameThumbnail);
        mapImage.setPosition(Layout.scaleX(456), Layout.scaleY(294));
        contentGroup.addActor(mapImage);

		titleLabel = new Label(Progress.levelTexts[0], new LabelStyle(assets.font, Color.WHITE));
		titleLabel.setPosition(
                mapImage.getX() + mapImage.getWidth() / 2
                        - titleLabel.getTextBounds().width / 2,
                Layout.scaleY(430));
		titleLabel.setAlignment(Align.center);
        contentGroup.addActor(titleLabel);

		Image prevPage = new Image(assets.arrowLeft);
		
		prevPage.addListener(new PrevPageListener(this));
		prevPage.setPosition(Layout.scaleX(448), Layout.scaleY(311));
		contentGroup.addActor(prevPage);

		Image nextPage = new Image(assets.arrowRight);
		
		nextPage.addListener(new NextPageListener(this));
		nextPage.setPosition(722f, Layout.scaleY(311));
		contentGroup.addActor(nextPage);

		Image rankBgImage = new Image(assets.rankBg);
		rankBgImage.setPosition(Layout.scaleX(40), Layout.scaleY(21));
		contentGroup.addActor(rankBgImage);

        Image titleTopImage = new Image(assets.titleTop);
        titleTopImage.setPosition(
                rankBgImage.getWidth() / 2 - titleTopImage.getWidth() / 2
                        + rankBgImage.getX(), Layout.scaleY(431));
        contentGroup.addActor(titleTopImage);

		myRankButton = new Image(assets.myRank);
		
		myRankButton.addListener(new PlayButtonListener(this));
        myRankButton.setPosition(
                rankBgImage.getWidth() / 2 - myRankButton.getWidth() / 2
                        + rankBgImage.getX(), Layout.scaleY(380));
        contentGroup.addActor(myRankButton);

		weeklyButton = new Image(assets.weeklyButton);
        weeklyButton.getColor().set(0.1f, 0.1f, 0.1f, 1);
		
		weeklyButton.addListener(new PrevButtonListener(this));
        weeklyButton.setPosition(
                rankBgImage.getWidth() / 2 - myRankButton.getWidth() * 1.55f
                        + rankBgImage.getX(), Layout.scaleY(380));
        contentGroup.addActor(weeklyButton);

		totalButton = new Image(assets.totalButton);
		
		totalButton.addListener(new NextButtonListener(this));
        totalButton.setPosition(
                rankBgImage.getWidth() / 2 + myRankButton.getWidth() * 0.55f
                        + rankBgImage.getX(), Layout.scaleY(380));
        contentGroup.addActor(totalButton);

        Image rankItemTitleImage = new Image(assets.rankItemTitle);
        rankItemTitleImage.setPosition(
                rankBgImage.getWidth() / 2 - rankItemTitleImage.getWidth() / 2
                        + rankBgImage.getX() - Layout.scaleX(3),
                Layout.scaleY(338));
        contentGroup.addActor(rankItemTitleImage);

		track = new Image(assets.scrollTrackRegion);
		track.setPosition(Layout.scaleX(410), Layout.scaleY(55));
		track.setScaleY(0.9f); 
		track.getColor().a = 0.8f;
		contentGroup.addActor(track);

		thumb = new Image(assets.scrollThumbRegion);
        thumb.setPosition(Layout.scaleX(406), currentY);
		thumb.getColor().a = 0.8f;

		contentGroup.addActor(thumb);

        // The thumb's travel is derived from region heights, not from actor sizes, so it does not
        // change with the actors' scale.
        scrollRange = assets.scrollTrackRegion.getRegionHeight() * 0.9f - assets.scrollThumbRegion.getRegionHeight();

		stage.addActor(panelGroup);

		// Starts the ranking request; the string is passed unchanged to getTopScaleList.
		loadData("2");

        Image backButton = new Image(assets.backButton);
        backButton.addListener(new HelpButtonListener(this));
        backButton.setPosition(Layout.scaleX(10), Layout.scaleY(428));
        contentGroup.addActor(backButton);

		Image playGlow = new Image(assets.glow);
		Image playButton = new Image( assets.startButton);
		Image playButtonBase = new Image(assets.startBg);
		
		playButton.addListener(new PromoIconListener(this));
		
		// The glow runs two endless actions at once, an alpha flicker and a full turn every 2
		// seconds; the origin set below is its centre, so it spins in place.
		playGlow.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(Actions.alpha(0.6f), Actions.alpha(0.2f, 0.2f),
                        Actions.alpha(0.4f, 0.2f))));
		playGlow.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 2)));
        playGlow.setOrigin(playGlow.getWidth() / 2, playGlow.getHeight() / 2);
        playGlow.setPosition(Layout.scaleX(318), Layout.scaleY(-130));
		playGlow.setTouchable(Touchable.disabled);
        playButton.setPosition(Layout.scaleX(480), Layout.scaleY(21));
		playButtonBase.setPosition(Layout.scaleX(470), Layout.scaleY(21)); 

		contentGroup.addActor(playButtonBase);
		contentGroup.addActor(playGlow);
		contentGroup.addActor(playButton);

		Image storeButton = new Image(assets.weaponStoreButton);
		
		storeButton.addListener(new StarListener(this));
        storeButton.setPosition(playButton.getX() + playButton.getWidth() + 2,
                Layout.scaleY(21));
		contentGroup.addActor(storeButton);

        Image teleButton = new Image(assets.teleButton);
        teleButton.addListener(new TrollListener(this));
        teleButton.setPosition(10, 100);
        contentGroup.addActor(teleButton);

		// The welcome text joins three text pieces with the loss gold and the span from the first
		// to the fourth win-gold entry; the flag is cleared and recorded so the popup appears
		// once.
		if (AppConfig.showWelcome) {
            Popup welcome = new Popup(stage, contentGroup,
					GameAssets.getInstance().onlineWelcomeTexts[0] + Progress.roundLossGold
							+ GameAssets.getInstance().onlineWelcomeTexts[1]
							+ Progress.roundWinGold[0]
							+ "-" + Progress.roundWinGold[3]
							+ GameAssets.getInstance().onlineWelcomeTexts[2]);
			welcome.setShown(true);

			AppConfig.showWelcome = false;
			Events.recordWelcomeShown();
		}

        // The gift button is added only while the gift is unclaimed, and onShow removes it after
        // claiming; it pulses between scale 1.1 and 1 every half second.
        if (!GameState.giftClaimed) {
            giftButton = new Image(assets.newYearGiftButton);
			
			giftButton.addListener(new HintIconListener(this));
            giftButton.setPosition(15, 10);
			giftButton.setZIndex(100);
			contentGroup.addActor(giftButton);

            RepeatAction pulse = Actions.repeat(RepeatAction.FOREVER,
                    Actions.sequence(Actions.scaleTo(1.1f, 1.1f, .5f), Actions.scaleTo(1, 1, .5f)));
            giftButton.addAction(pulse);
		}

		// The armory panel is built only when the screen was opened with reopenArmory set, so
		// armoryPanel stays null otherwise.
		if (reopenArmory) {
            armoryPanel = new ArmoryPanel(Config.armoryTab, this, tabFirst);
		}
	}

	// Update
	@Override
	public final void render(float delta) {
		// build the result rows once they have arrived
		if (rowsGroup.getChildren().size <= 0 && Config.resultRows != null) {

			loadingLabel.setVisible(false);
			// Row i is placed i row heights below rowY, before any scroll offset is added.
			for (int i = 0; i < Config.resultRows.length; i++) {

                Label label = new Label(Config.resultRows[i][0], new LabelStyle(assets.font, Color.WHITE));
                label.setPosition(columnX + columnWidths[0], rowY - i * columnWidths[5]);
				rowsGroup.addActor(label);

                Label labelWin = new Label(Config.resultRows[i][1], new LabelStyle(assets.font, Color.WHITE));
                labelWin.setPosition(columnX + columnWidths[0] + columnWidths[1],
                        rowY - i * columnWidths[5]);
				rowsGroup.addActor(labelWin);

                Label labelLose = new Label(Config.resultRows[i][2], new LabelStyle(assets.font,
						Color.WHITE));
				labelLose.setPosition(
                        columnX + columnWidths[0] + columnWidths[1] + columnWidths[2],
                        rowY - i * columnWidths[5]);
				rowsGroup.addActor(labelLose);

				String percentStr = "";
                String[] tokens = AssetLoader.split(Config.resultRows[i][3], ".");
				if (tokens != null) {
					percentStr = tokens[0];
				}

				Label labelRate = new Label(percentStr + "%", new LabelStyle(assets.font, Color.WHITE));
				labelRate.setPosition(
                        columnX + columnWidths[0] + columnWidths[1] + columnWidths[2] + columnWidths[3],
						rowY - i * columnWidths[5]);
				rowsGroup.addActor(labelRate);

                Label labelRank = new Label(Config.resultRows[i][4], new LabelStyle(assets.font, Color.WHITE));
                labelRank.setPosition(columnX, rowY - i * columnWidths[5]);
				rowsGroup.addActor(labelRank);
			}
		}

		// Drag speed is a quarter of the vertical pointer delta, in row heights: with a row height
		// of 30, a delta of 8 moves 8 / 4 * 30 = 60, which is two rows.
		float dragDelta = Gdx.input.isTouched() ? Gdx.input.getDeltaY() / 4 * columnWidths[5] : 0;
		
		
		if (rowsGroup != null) {
			if (viewMode == tabFirst) {
				// Dragging down lowers the offset; the clamp below keeps the first row from going
				// under rowY and stops scrolling after 90 rows.
				scrollOffset -= dragDelta;
				
				if (scrollOffset < 0) {
					scrollOffset = 0;
				} else if (scrollOffset > columnWidths[5] * 90) {
					scrollOffset = columnWidths[5] * 90;
				}

				// The thumb moves linearly with the offset: at half the maximum offset it sits
				// scrollRange / 2 below baseY.
				currentY = baseY - scrollRange * scrollOffset
						/ (columnWidths[5] * 90);
				thumb.setY(currentY);

				int rowIndex = 0;
                int columnIndex = 0;
                // Each result row added five labels (name, win, lose, rate, rank), so columnIndex
                // counts 0..4 within a row and rowIndex advances once per five labels; rowIndex is
                // used for the Y offset.
                for (int j = 0; j < rowsGroup.getChildren().size; ++j) {
					
                    Label label = (Label) rowsGroup.getChildren().get(j);
                    label.setY(rowY - rowIndex * columnWidths[5] + scrollOffset);

					if (columnIndex < 4) {
						columnIndex++;
					} else {
						rowIndex++;
						columnIndex = 0;
					}

                    // Only labels from rowY down to eight row heights below it stay visible, a
                    // window of nine row positions; labels scrolled above the header line or below
                    // that window are hidden.
                    if (label.getY() > rowY || label.getY() < rowY - 8 * columnWidths[5]) {
                        label.setVisible(false);
					} else {
                        label.setVisible(true);
					}
				}
			}
		}

		if (viewMode == tabFirst) {
			thumb.setVisible(true);
			track.setVisible(true);
		} else {
			thumb.setVisible(false);
			track.setVisible(false);
		}

		showResult();

        // startTime above 0 means onStart began a wait; once waitDuration has passed, the outcome
        // is applied once and startTime is set back to 0.
        if (startTime > 0) {
            if ((System.currentTimeMillis() - startTime) > waitDuration) {
                startTime = 0;

                if (AssetLoader.appInfo.isNetworkConnected()) {
                    // With the hard tiers {90, 93, 98, 100}, a roll of 0 to 89 starts a match, 90
                    // to 92 shows message 1, 93 to 97 shows message 2, and 98 or above shows
                    // message 4.
                    if (roll < rollTiers[0]) {

                        // MATCH FOUND! Entering the arena
                        SoundPlayer.playClick();

                        // The hero level and type are taken from the previewed card, and the play
                        // count is saved before switching to the battle screen with a 0.2 s fade.
                        Config.heroLevel = topItem.level;
                        Config.heroType = topItem.typeId;
                        Config.playCount++;
                        Events.savePlayCount();
						runTransition( new BattleTransition(getGame(), new GameScreen(getGame())),
								Actions.fadeOut(0.2f));

                    } else if (roll >= rollTiers[0] && roll < rollTiers[1]) {
						// Each outcome hides the waiting popup and replaces it with a new one
						// showing the outcome message.
						bubble.setShown(false);
						bubble = new Popup(stage, contentGroup,
								GameAssets.getInstance().networkMessages[1], true, true);
						bubble.setShown(true);
                    } else if (roll >= rollTiers[1] && roll < rollTiers[2]) {
						bubble.setShown(false);
						bubble = new Popup(stage, contentGroup,
								GameAssets.getInstance().networkMessages[2], true, true);
						bubble.setShown(true);
					} else {
						bubble.setShown(false);
						bubble = new Popup(stage, contentGroup,
								GameAssets.getInstance().networkMessages[4], true, true);
						bubble.setShown(true);
					}
				} else {
					// Without a network connection the outcome is message 1, whatever the roll.
					bubble.setShown(false);
					bubble = new Popup(stage, contentGroup,
							GameAssets.getInstance().networkMessages[1], true, true);
					bubble.setShown(true);
				}
			} else {
				// waiting for match...
                if (AssetLoader.chance(10)) {
                    switch (dotFrame) {
                        case 0:
                            bubble.setText(GameAssets.getInstance().networkMessages[0]);
                            break;
                        case 1:
                            bubble.setText(
                                    GameAssets.getInstance().networkMessages[0] + ".");
                            break;
                        case 2:
                            bubble.setText(
                                    GameAssets.getInstance().networkMessages[0] + "..");
                            break;
                        case 3:
                            bubble.setText(
                                    GameAssets.getInstance().networkMessages[0] + "...");
                            break;
                        default:
                    }

                    if (dotFrame > 3) {
                        dotFrame = 0;
                    } else {
                        dotFrame++;
                    }
                }
            }
        }

		super.render(delta);
	}

	@Override
	public final void onShow() {
		if (GameState.giftClaimed) {
			// giftButton exists only if the gift was not yet claimed when the screen was built, hence
			// the null check.
			if (giftButton != null) {
				giftButton.remove();
			}
		}

		// armoryPanel is null unless setFinished built it.
		if (armoryPanel != null) {
			armoryPanel.refresh();
		}
	}

	@Override
	public final void onStart() {
		startTime = System.currentTimeMillis();
        roll = AssetLoader.randomInt(0, 100);

        if (AssetLoader.appInfo.isHard()) {
            waitDuration = AssetLoader.randomInt(3000, 5000);
            rollTiers = new int[]{90, 93, 98, 100};
        } else {
            waitDuration = AssetLoader.randomInt(4000, 10000);
            rollTiers = new int[]{80, 86, 98, 100};
        }

		bubble = new Popup(stage, contentGroup, GameAssets.getInstance().networkMessages[0], false, false);
		bubble.setShown(true);
	}

	@Override
	public final void onFocusChanged(boolean gainedFocus) {
		if (gainedFocus) {
			Config.gameMode = 4;
			contentGroup.getColor().a = 1;
            contentGroup.setVisible(true);
			contentGroup.setTouchable(Touchable.enabled);
		} else {
			contentGroup.getColor().a = 0.5f;
			contentGroup.setTouchable(Touchable.disabled);
		}
	}

	@Override
	public final void dispose() {
		rowsGroup.clear();
		headerGroup.clear();
		Config.lastResult = null;
		Config.resultRows = null;
	}

	@Override
	public final void fadeIn() {
		// Root alpha starts at 0, so the 0.2 s fade-in goes from fully transparent to opaque.
		stage.getRoot().getColor().a = 0;
        runAction(Actions.fadeIn(.2f));
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onResume() {
		// card copying
		if (topItem != null) {
			topItem.remove();
		}

		topItem = new CardView(Config.roles.elementAt(Config.playerRoleID));
		topItem.remove();
		topItem.place(Layout.scaleX(545), Layout.scaleY(120));
        topItem.refresh();
		topItem.setTouchable(Touchable.disabled);
		contentGroup.addActor(topItem);
		
		// gun copying
        if (midItem != null) {
			midItem.remove();
		}

		midItem = new GunItem(Config.pistols.elementAt(Config.playerPistolID));
		midItem.remove();
		midItem.place(Layout.scaleX(675), Layout.scaleY(175));
		midItem.setTouchable(Touchable.disabled);
		midItem.setLevel(5);
		contentGroup.addActor(midItem);

		GunItem midCopy = new GunItem(midItem);
		midCopy.setLevel(0);
		topItem.attach(midCopy);

		// The rifle is shown only for an ID of 0 or more; for the first rifle the bottom highlight
		// placeholder is removed, because there is no old preview to remove.
		if (Config.playerRifleID >= 0) {

			GunItem side = new GunItem(Config.rifles.elementAt(Config.playerRifleID));

			float sideX = Layout.scaleX(678f);
			float sideY = Layout.scaleY(127f);

            if (sideItem != null) {
				sideItem.remove();
            } else {
                highlightDown.remove();
            }

			sideItem = side;
			sideItem.place(sideX, sideY);
			sideItem.setTouchable(Touchable.disabled);
			sideItem.setLevel(5);
			contentGroup.addActor(sideItem);

			GunItem sideCopy = new GunItem(side);
			sideCopy.setLevel(0);
			topItem.attach(sideCopy);
		}

		// badge copying
		if (Config.playerItemID >= 0) {
			BadgeView badge = new BadgeView(Config.items.elementAt(Config.playerItemID));
			BadgeView badgeCopy = new BadgeView(badge);
			float badgeX = Layout.scaleX(673f);
			float badgeY = Layout.scaleY(192f);

            if (bottomItem != null) {
				bottomItem.remove();
            } else {
                highlightUp.remove();
            }

			bottomItem = badgeCopy;
			bottomItem.place(badgeX, badgeY);
			bottomItem.setScale(0.7f);
			bottomItem.setTouchable(Touchable.disabled);
			bottomItem.setLevel(0);
			contentGroup.addActor(bottomItem);
		}
	}

}
