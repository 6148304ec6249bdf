/*
 * Builds and runs the campaign level-select screen: a loadout area with hero, gear and item
 * previews, a level info panel, a horizontally scrolling strip of level buttons with reward
 * labels, and buttons that lead to other screens. setFinished builds everything once; it resets
 * the loadout IDs and loads saved state before it reads the unlocked level. onResume rebuilds the
 * previews from the Config IDs and is also called during that build. The listener classes in this
 * package work through package-private fields such as scrollPane, scrollOffset, the two arrows and
 * levelTable. While AppConfig.introPending is set, hint actors are shown one at a time, and each
 * showLevel call steps to the next.
 */
package app.screen.levelselect;

import app.AppConfig;
import app.BaseScreen;
import app.Config;
import app.game.ErrorCode;
import app.Events;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.Lifecycle;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.Router;
import app.bridge.SoundPlayer;
import app.data.Progress;
import app.world.actor.BadgeView;
import app.world.actor.CardView;
import app.world.actor.GunItem;
import app.splash.TimerWidget;
import app.ui.armory.ArmoryPanel;
import app.ui.armory.BattleTransition;

import com.badlogic.gdx.Application.ApplicationType;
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
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import main.fm.cs.en.FmGame;

public final class LevelSelectScreen extends BaseScreen implements Lifecycle {
   /**
    * Preview of the selected role. onResume replaces it on each call, and onStart copies its
    * typeId and level into Config before the battle starts.
    */
   public CardView heroView;
   public GunItem gearView;
   public GunItem accessoryView;
   public BadgeView petView;
   public final int tabStage = 0;
   public final int tabHero = 1;
   public final int tabPet = 2;
   public final int tabGear = 3;
   public final int tabShop = 4;
   /**
    * Shared asset instance; the listeners in this package read clickSound through this field.
    */
   GameAssets assets = GameAssets.getInstance();
   /**
    * Parent of every widget except the tutorial hints, which go straight onto the stage, so the
    * dimming and touch blocking in onFocusChanged leave the hints alone.
    */
   public Group root = new Group();
   Image rightArrow;
   Image leftArrow;
   private Image characterImage;
   private Label titleLabel;
   private Label descLabel;
   Label nameLabel;
   /**
    * Five star widgets; setFinished makes the first three inactive and the last two active.
    */
   private TimerWidget[] stars;
   ScrollPane scrollPane;
   Table levelTable;
   /**
    * When true, setFinished opens an ArmoryPanel on Config.armoryTab.
    */
   private boolean reopenArmory = false;
   private ErrorCode[] steps;
   /**
    * One row per tutorial hint: {x, y, flipX, flipY}. A negative third or fourth value flips that
    * axis, and y counts from the top of the screen. There must be at least as many rows as
    * assets.tipTexts, or building the hints runs off this array.
    */
   private float[][] stepPositions;
   /**
    * Index of the hint now shown; it starts at 0 and only advanceTutorial raises it.
    */
   private int stepIndex;
   /**
    * Horizontal scroll position shared by the arrow listeners, which step it by 80, and
    * ScrollPaneListener, which copies it back from the pane.
    */
   float scrollOffset;
   ArmoryPanel armoryPanel;
   /**
    * Filled by showLevel: the first-clear reward, then the base reward times 1, 2 and 4.
    */
   private Label rewardLabel;
   private Label rewardLabelX1;
   private Label rewardLabelX2;
   private Label rewardLabelX4;
   /**
    * Removed in onShow once GameState.giftClaimed is set.
    */
   private Image giftButton;
   /**
    * Glows centred on the top and bottom slots. onResume removes the top one when the first item
    * preview appears and the bottom one when the first rifle preview appears.
    */
   private Image upArrowGlow;
   private Image downArrowGlow;

   /**
    * reopenArmory is assigned after enableBackKeyCatch(), so anything that runs still sees false.
    */
   public LevelSelectScreen(FmGame game, boolean reopenArmory) {
      super(new Stage(Config.screenWidth, Config.screenHeight, false), game, new Router());
      // This table has seven rows, so assets.tipTexts may hold at most seven entries.
      this.stepPositions = new float[][]{{80.0F, 210.0F, 1.0F, -1.0F}, {520.0F, 250.0F, 1.0F, 1.0F}, {320.0F, 300.0F, -1.0F, 1.0F}, {470.0F, 290.0F, -1.0F, 1.0F}, {470.0F, 340.0F, -1.0F, 1.0F}, {470.0F, 245.0F, -1.0F, 1.0F}, {400.0F, 420.0F, -1.0F, 1.0F}};
      this.scrollOffset = 0.0F;
      this.levelTable = new Table();
      this.enableBackKeyCatch();
      this.reopenArmory = reopenArmory;
   }

   /**
    * Shows one level's rewards, artwork and texts and highlights its button. For a level above
    * Config.unlockedLevel it changes nothing except the tutorial step. Progress.load(level) fills
    * the static Progress fields read below, so it must come first. With a base reward of 50 the
    * star labels read x50, x100 and x200.
    */
   void showLevel(int level) {
      // Runs before the unlock check, so picking a locked level still advances the tutorial.
      this.advanceTutorial();
      if(level <= Config.unlockedLevel) {
         Progress.load(level);
         this.rewardLabel.setText("x" + Progress.firstReward);
         this.rewardLabelX1.setText("x" + Progress.baseReward * 1);
         this.rewardLabelX2.setText("x" + Progress.baseReward * 2);
         this.rewardLabelX4.setText("x" + Progress.baseReward * 4);

         // highlight only the button of the chosen level
         for(int i = 0; i < Config.levelCount; ++i) {
            // This assumes the table holds at least Config.levelCount buttons, and that button i
            // belongs to level i + 1.
            LevelButton button = (LevelButton)this.levelTable.getChildren().get(i);
            if(i != level - 1) {
               button.setSelected(false);
            } else {
               button.setSelected(true);
            }
         }

         // The artwork comes from Progress.currentLevel as set by Progress.load, not from the
         // argument, and indexes the array at level minus one.
         this.characterImage.setDrawable(this.assets.drawables[Progress.currentLevel - 1]);
         this.titleLabel.setText(Progress.levelTexts[0]);
         this.descLabel.setText(Progress.levelTexts[1]);
         SoundPlayer.play(this.assets.clickSound);
      }
   }

   /**
    * Hides the current hint and shows the next one. On the last hint it only hides it, and
    * stepIndex stays there, so later calls hide that same hint again. With three hints, successive
    * calls move from 0 to 1, from 1 to 2, and then hide hint 2. Nothing happens unless
    * introPending is set, which is also the only case in which setFinished builds steps.
    */
   final void advanceTutorial() {
      if(AppConfig.introPending) {
         if(this.stepIndex < this.steps.length - 1) {
            this.steps[this.stepIndex].setVisible(false);
            ++this.stepIndex;
            this.steps[this.stepIndex].setVisible(true);
         } else {
            this.steps[this.stepIndex].setVisible(false);
         }
      }

   }

   @Override
   public final void setFinished() {
      Config.batchRenderer.setBatch(this.stage.getSpriteBatch());
      Config.playerRoleID = 0;
      Config.playerPistolID = 0;
      Config.playerRifleID = -1;
      Config.playerItemID = -1;
      Events.reset();
      GameState.load();
      Events.load();
      // On desktop every level is unlocked.
      if(Gdx.app.getType() == ApplicationType.Desktop) {
         Config.unlockedLevel = Config.levelCount;
      }

      Progress.load(Config.unlockedLevel);
      if(Config.showIntro) {
         Config.showIntro = false;
      }

      Image background = new Image(this.assets.background);
      background.setPosition(Layout.scaleX(0.0F), Layout.scaleY(-50.0F));
      background.getColor().set(1.0F, 1.0F, 1.0F, 0.8F);
      background.setScale(1.1F);
      this.root.addActor(background);
      Image loadoutPanel = new Image(this.assets.loadoutPanel);
      loadoutPanel.setPosition(Layout.scaleX(456.0F), Layout.scaleY(90.0F));
      this.root.addActor(loadoutPanel);
      Image topSlot = new Image(this.assets.slotFrame);
      topSlot.setPosition(Layout.scaleX(612.0F), Layout.scaleY(194.0F));
      topSlot.addListener(new TopSlotListener(this));
      this.root.addActor(topSlot);
      this.upArrowGlow = new Image(this.assets.playerInfoGrenade);
      this.upArrowGlow.getColor().a = 0.65F;
      // Centres the glow on the slot. For a 60-wide slot at x 612 and a 20-wide glow, x = 612 + 30
      // - 10 = 632; y is worked out the same way.
      this.upArrowGlow.setPosition(topSlot.getX() + topSlot.getWidth() / 2.0F - this.upArrowGlow.getWidth() / 2.0F, topSlot.getHeight() / 2.0F + topSlot.getY() - this.upArrowGlow.getHeight() / 2.0F);
      this.upArrowGlow.setTouchable(Touchable.disabled);
      this.root.addActor(this.upArrowGlow);
      Image middleSlot = new Image(this.assets.slotFrame);
      middleSlot.setPosition(Layout.scaleX(612.0F), Layout.scaleY(148.0F));
      middleSlot.addListener(new MiddleSlotListener(this));
      this.root.addActor(middleSlot);
      Image bottomSlot = new Image(this.assets.slotFrame);
      bottomSlot.setPosition(Layout.scaleX(612.0F), Layout.scaleY(102.0F));
      bottomSlot.addListener(new BottomSlotListener(this));
      this.root.addActor(bottomSlot);
      this.downArrowGlow = new Image(this.assets.playerInfoRifle);
      this.downArrowGlow.getColor().a = 0.7F;
      this.downArrowGlow.setPosition(bottomSlot.getX() + bottomSlot.getWidth() / 2.0F - this.downArrowGlow.getWidth() / 2.0F, bottomSlot.getHeight() / 2.0F + bottomSlot.getY() - this.downArrowGlow.getHeight() / 2.0F);
      this.downArrowGlow.setTouchable(Touchable.disabled);
      this.root.addActor(this.downArrowGlow);
      Image heroFrame = new Image(this.assets.heroFrame);
      heroFrame.setPosition(Layout.scaleX(461.0F), Layout.scaleY(97.0F));
      heroFrame.addListener(new HeroFrameListener(this));
      this.root.addActor(heroFrame);
      Image nameplate = new Image(this.assets.nameplate);
      nameplate.setPosition(heroFrame.getWidth() / 2.0F + heroFrame.getX() - nameplate.getWidth() / 2.0F, Layout.scaleY(198.0F));
      nameplate.addListener(new NameplateListener(this));
      this.root.addActor(nameplate);
      this.nameLabel = new Label(Config.playerName, new LabelStyle(this.assets.font, Color.WHITE));
      // Subtracting half the text width centres the name on the scaled x 540.
      this.nameLabel.setPosition(Layout.scaleX(540.0F) - this.nameLabel.getTextBounds().width / 2.0F, Layout.scaleY(205.0F));
      this.nameLabel.setAlignment(Align.center);
      this.nameLabel.setTouchable(Touchable.disabled);
      this.root.addActor(this.nameLabel);
      // Must follow the creation of both glows, because onResume removes one of them when an item
      // or rifle is equipped.
      this.onResume();
      this.stars = new TimerWidget[5];

      for(int i = 0; i < this.stars.length; ++i) {
         TimerWidget star = new TimerWidget(this.assets.campaignStarFocused, this.assets.campaignStarNormal);
         // The stars are 18 units apart and start 3 units right of the scaled x 480, so star 4
         // sits at 480 + 3 + 72.
         star.place(Layout.scaleX(480.0F) + 3.0F + i * 18, Layout.scaleY(255.0F));
         this.stars[i] = star;
         star.attachTo(this.root);
      }

      for(int i = 0; i < this.stars.length; ++i) {
         // Stars 0, 1 and 2 become inactive; stars 3 and 4 become active.
         if(2 >= i) {
            this.stars[i].setActive(false);
         } else {
            this.stars[i].setActive(true);
         }
      }

      Label timeLabel = new Label("00:00", new LabelStyle(this.assets.font, Color.GRAY));
      timeLabel.setPosition(Layout.scaleX(590.0F), Layout.scaleY(255.0F));
      timeLabel.setAlignment(Align.center);
      this.root.addActor(timeLabel);
      Image infoPanel = new Image(this.assets.infoPanel);
      infoPanel.setPosition(Layout.scaleX(42.0F), Layout.scaleY(21.0F));
      this.root.addActor(infoPanel);
      // slotIcons is used here but drawables in showLevel; both are indexed by
      // Progress.currentLevel minus one.
      this.characterImage = new Image(this.assets.slotIcons[Progress.currentLevel - 1]);
      this.characterImage.setPosition(Layout.scaleX(93.0F), Layout.scaleY(135.0F));
      // Inserted before infoPanel in the child order, so the panel draws over the character art.
      this.root.addActorBefore(infoPanel, this.characterImage);
      Image titleBar = new Image(this.assets.campaignMapNameBg);
      titleBar.setPosition(Layout.scaleX(89.0F), Layout.scaleY(238.0F));
      this.root.addActor(titleBar);
      this.titleLabel = new Label(Progress.levelTexts[0], new LabelStyle(this.assets.font, Color.WHITE));
      this.titleLabel.setFontScale(1.2F);
      // Centres the title on the title bar both ways, using the text bounds measured after the 1.2
      // font scale.
      this.titleLabel.setPosition(titleBar.getX() + titleBar.getWidth() / 2.0F - this.titleLabel.getTextBounds().width / 2.0F, titleBar.getHeight() / 2.0F + titleBar.getY() - this.titleLabel.getTextBounds().height / 2.0F);
      this.titleLabel.setAlignment(Align.center);
      this.root.addActor(this.titleLabel);
      this.descLabel = new Label(Progress.levelTexts[1], new LabelStyle(this.assets.font, Color.WHITE));
      this.descLabel.setPosition(Layout.scaleX(94.0F), Layout.scaleY(96.0F));
      this.descLabel.setWrap(true);
      this.descLabel.setWidth(Layout.scaleX(313.0F));
      // The label is top-left aligned with left-aligned lines, so wrapped text grows downward
      // from the top.
      this.descLabel.setAlignment(Align.top | Align.left, Align.left);
      this.root.addActor(this.descLabel);
      Image backButton = new Image(this.assets.backButton);
      backButton.addListener(new BackClickListener(this));
      backButton.setPosition(Layout.scaleX(10.0F), Layout.scaleY(428.0F));
      this.root.addActor(backButton);
      Image bonusButton = this.giftButton = new Image(this.assets.newYearGiftButton);
      bonusButton.addListener(new BonusButtonListener(this));
      bonusButton.setPosition(Layout.scaleX(10.0F), Layout.scaleY(200.0F));
      // Pulses forever: it grows to 1.1 over 0.5 s and shrinks back over 0.5 s.
      bonusButton.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
      this.root.addActor(bonusButton);
      Image playGlow = new Image(this.assets.glow);
      Image playButton = new Image(this.assets.startButton);
      Image playButtonBase = new Image(this.assets.startBg);
      playButton.addListener(new PlayButtonListener(this));
      // Each cycle sets alpha to 0.6, fades it to 0.2 and then to 0.4, 0.2 s per fade. The second
      // action turns the glow once every 2 s around the centre origin set just after.
      playGlow.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.6F), Actions.alpha(0.2F, 0.2F), Actions.alpha(0.4F, 0.2F))));
      playGlow.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360.0F, 2.0F)));
      playGlow.setOrigin(playGlow.getWidth() / 2.0F, playGlow.getHeight() / 2.0F);
      playGlow.setPosition(Layout.scaleX(318.0F), Layout.scaleY(-130.0F));
      playGlow.setTouchable(Touchable.disabled);
      playButton.setPosition(Layout.scaleX(480.0F), Layout.scaleY(21.0F));
      playButtonBase.setPosition(Layout.scaleX(470.0F), Layout.scaleY(21.0F));
      // Base, glow and button are added in that order, so the glow draws above the base and below
      // the button.
      this.root.addActor(playButtonBase);
      this.root.addActor(playGlow);
      this.root.addActor(playButton);
      Image sideButton = new Image(this.assets.weaponStoreButton);
      sideButton.addListener(new SideButtonListener(this));
      // Placed 2 units right of the play button's right edge.
      sideButton.setPosition(playButton.getWidth() + playButton.getX() + 2.0F, Layout.scaleY(21.0F));
      this.root.addActor(sideButton);
      this.stage.addActor(this.root);
      if(AppConfig.introPending) {
         // tutorial hints, only the first one visible at start
         this.steps = new ErrorCode[this.assets.tipTexts.length];

         for(int i = 0; i < this.steps.length; ++i) {
            // Each hint's flip flags come from the sign of columns 2 and 3, and its y is
            // Config.screenHeight minus the scaled row value.
            this.steps[i] = new ErrorCode(this.assets.tipTexts[i], 1.0F, 1.0F, this.stepPositions[i][2] < 0.0F, this.stepPositions[i][3] < 0.0F, 2, Layout.scaleX(this.stepPositions[i][0]), Config.screenHeight - Layout.scaleY(this.stepPositions[i][1]), Color.BLACK);
            if(i == 0) {
               this.steps[i].setVisible(true);
            } else {
               this.steps[i].setVisible(false);
            }

            this.stage.addActor(this.steps[i]);
         }
      }

      Image levelStrip = new Image(this.assets.campaignMapBg);
      // Centred horizontally on the stage.
      levelStrip.setPosition(this.stage.getWidth() / 2.0F - levelStrip.getWidth() / 2.0F, Layout.scaleY(293.0F));
      this.root.addActor(levelStrip);
      Image header = new Image(this.assets.campaignTitle);
      header.setPosition(Layout.scaleX(183.0F), Layout.scaleY(428.0F));
      this.root.addActor(header);
      this.leftArrow = new Image(this.assets.arrowLeft);
      this.leftArrow.setScale(1.05F);
      this.leftArrow.setColor(0.7F, 0.7F, 0.7F, 1.0F);
      this.leftArrow.setPosition(Layout.scaleX(27.0F), Layout.scaleY(305.0F));
      this.root.addActor(this.leftArrow);
      this.rightArrow = new Image(this.assets.arrowRight);
      this.rightArrow.setScale(1.05F);
      this.rightArrow.addListener(new ScrollRightListener(this));
      // The right edge of the strip minus 88% of the arrow's width, so 12% of the arrow sticks out
      // past the strip.
      this.rightArrow.setPosition(levelStrip.getWidth() + levelStrip.getX() - this.rightArrow.getWidth() * 0.88F, Layout.scaleY(305.0F));
      this.root.addActor(this.rightArrow);
      this.leftArrow.addListener(new ScrollLeftListener(this));
      this.levelTable.padTop(68.0F);
      this.scrollPane = new ScrollPane(this.levelTable);
      this.scrollPane.setBounds(Layout.scaleX(76.0F), Layout.scaleY(360.0F), Layout.scaleX(653.0F), Layout.scaleY(70.0F));
      // Scrolls horizontally only.
      this.scrollPane.setScrollingDisabled(false, true);
      // Keeps scrollOffset and the arrow colours in step with drags on the pane.
      this.scrollPane.addListener(new ScrollPaneListener(this));
      this.root.addActor(this.scrollPane);

      // Buttons are added in level order, which showLevel's index lookup depends on. Their stars
      // come from Config.levelStars at level minus one, and levels above unlockedLevel are locked.
      for(int i = 0; i < Config.levelCount; ++i) {
         int level = i + 1;
         LevelButton button = new LevelButton(this, level);
         this.levelTable.add(button).fill();
         button.setStars(Config.levelStars[level - 1]);
         if(level > Config.unlockedLevel) {
            button.lock();
         }
      }

      Label firstClearLabel = new Label("\u9996\u6b21\n\u901a\u5173", new LabelStyle(this.assets.font, Color.BLACK));
      firstClearLabel.setFontScale(1.2F);
      firstClearLabel.setPosition(Layout.scaleX(200.0F), Layout.scaleY(310.0F));
      this.root.addActor(firstClearLabel);
      Image firstClearIcon = new Image(GameAssets.getInstance().firstClearIcon);
      firstClearIcon.setPosition(Layout.scaleX(firstClearLabel.getX() + firstClearLabel.getWidth() + 5.0F), Layout.scaleY(310.0F));
      this.root.addActor(firstClearIcon);
      // showLevel overwrites the text of each reward label.
      this.rewardLabel = new Label("x200", new LabelStyle(this.assets.font, Color.BLACK));
      this.rewardLabel.setFontScale(1.2F);
      this.rewardLabel.setPosition(Layout.scaleX(firstClearIcon.getX() + firstClearIcon.getWidth() + 2.5F), Layout.scaleY(315.0F));
      this.root.addActor(this.rewardLabel);
      Label oneStarLabel = new Label("\u4e00\u661f\n\u5956\u52b1", new LabelStyle(this.assets.font, Color.BLACK));
      oneStarLabel.setFontScale(1.2F);
      // The second group starts 45 units after the first value label; the next two start 15 units
      // after theirs.
      oneStarLabel.setPosition(Layout.scaleX(this.rewardLabel.getWidth() + this.rewardLabel.getX() + 45.0F), Layout.scaleY(310.0F));
      this.root.addActor(oneStarLabel);
      Image oneStarIcon = new Image(GameAssets.getInstance().starRewardIcon);
      oneStarIcon.setPosition(Layout.scaleX(oneStarLabel.getX() + oneStarLabel.getWidth() + 5.0F), Layout.scaleY(310.0F));
      this.root.addActor(oneStarIcon);
      this.rewardLabelX1 = new Label("x200", new LabelStyle(this.assets.font, Color.BLACK));
      this.rewardLabelX1.setFontScale(1.2F);
      this.rewardLabelX1.setPosition(Layout.scaleX(oneStarIcon.getX() + oneStarIcon.getWidth() + 2.5F), Layout.scaleY(315.0F));
      this.root.addActor(this.rewardLabelX1);
      Label twoStarLabel = new Label("\u4e8c\u661f\n\u5956\u52b1", new LabelStyle(this.assets.font, Color.BLACK));
      twoStarLabel.setFontScale(1.2F);
      twoStarLabel.setPosition(Layout.scaleX(this.rewardLabelX1.getWidth() + this.rewardLabelX1.getX() + 15.0F), Layout.scaleY(310.0F));
      this.root.addActor(twoStarLabel);
      Image twoStarIcon = new Image(GameAssets.getInstance().starRewardIcon);
      twoStarIcon.setPosition(Layout.scaleX(twoStarLabel.getX() + twoStarLabel.getWidth() + 5.0F), Layout.scaleY(310.0F));
      this.root.addActor(twoStarIcon);
      this.rewardLabelX2 = new Label("x200", new LabelStyle(this.assets.font, Color.BLACK));
      this.rewardLabelX2.setFontScale(1.2F);
      this.rewardLabelX2.setPosition(Layout.scaleX(twoStarIcon.getX() + twoStarIcon.getWidth() + 2.5F), Layout.scaleY(315.0F));
      this.root.addActor(this.rewardLabelX2);
      Label threeStarLabel = new Label("\u4e09\u661f\n\u5956\u52b1", new LabelStyle(this.assets.font, Color.BLACK));
      threeStarLabel.setFontScale(1.2F);
      threeStarLabel.setPosition(Layout.scaleX(this.rewardLabelX2.getWidth() + this.rewardLabelX2.getX() + 15.0F), Layout.scaleY(310.0F));
      this.root.addActor(threeStarLabel);
      Image threeStarIcon = new Image(GameAssets.getInstance().starRewardIcon);
      threeStarIcon.setPosition(Layout.scaleX(threeStarLabel.getX() + threeStarLabel.getWidth() + 5.0F), Layout.scaleY(310.0F));
      this.root.addActor(threeStarIcon);
      this.rewardLabelX4 = new Label("x200", new LabelStyle(this.assets.font, Color.BLACK));
      this.rewardLabelX4.setFontScale(1.2F);
      this.rewardLabelX4.setPosition(Layout.scaleX(threeStarIcon.getX() + threeStarIcon.getWidth() + 2.5F), Layout.scaleY(315.0F));
      this.root.addActor(this.rewardLabelX4);
      // During the intro no level is shown at first, so the first showLevel call moves from hint 0
      // to hint 1.
      if(!AppConfig.introPending) {
         this.showLevel(Config.currentLevel);
      }

      if(this.reopenArmory) {
         this.armoryPanel = new ArmoryPanel(Config.armoryTab, this, 1);
      }

      // Both this flag and the gift flag are cleared once their message is shown, so each message
      // appears once.
      if(Config.showUnlockMessage) {
         Config.showUnlockMessage = false;
         AssetLoader.appInfo.showToast(this.assets.unlockedCampaignText + Config.currentLevel);
      }

      if(Config.showGiftNotice) {
         (new NoticeDialog(this, this.stage, this.root, "\u606d\u559c\u60a8\u83b7\u5f97\u9886\u53d61\u6bdb\u94b1\u793c\u5305\u6743\u5229\n\uff081000\u91d1\u5e01+500\u94bb\u77f3+\u624b\u96f7x3\uff09\n\u70b9\u51fb\u786e\u5b9a\u9886\u53d6")).setShown(true);
         Config.showGiftNotice = false;
      }

      Image extraButton = new Image(this.assets.teleButton);
      extraButton.addListener(new ExtraButtonListener(this));
      // Unlike the other widgets, this position is not passed through Layout scaling.
      extraButton.setPosition(10.0F, 100.0F);
      this.root.addActor(extraButton);
   }

   @Override
   public final void render(float delta) {
      super.render(delta);
   }

   @Override
   public final void onShow() {
      // giftButton is null until setFinished builds it, hence the check.
      if(GameState.giftClaimed && this.giftButton != null) {
         this.giftButton.remove();
      }

      // armoryPanel exists only when the screen was created with reopenArmory set.
      if(this.armoryPanel != null) {
         this.armoryPanel.refresh();
      }

   }

   @Override
   public final void onStart() {
      // Stops every sound and copies the previewed hero's type and level into Config before the
      // GameScreen is built.
      SoundPlayer.stopAll();
      Config.heroType = this.heroView.typeId;
      Config.heroLevel = this.heroView.level;
      this.runTransition(new BattleTransition(this.getGame(), new GameScreen(this.getGame())), Actions.fadeOut(0.2F));
   }

   @Override
   public final void onFocusChanged(boolean focused) {
      // On gaining focus root becomes opaque, visible and touchable, and gameMode goes back to 0.
      // On losing focus root turns half transparent and stops taking touches, but it stays
      // visible.
      if(focused) {
         this.root.getColor().a = 1.0F;
         this.root.setVisible(true);
         Config.gameMode = 0;
         this.root.setTouchable(Touchable.enabled);
      } else {
         this.root.getColor().a = 0.5F;
         this.root.setTouchable(Touchable.disabled);
      }

   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void fadeIn() {
      // Sets the stage root fully transparent, then fades it in to opaque over 0.2 s.
      this.stage.getRoot().getColor().a = 0.0F;
      this.runAction(Actions.fadeIn(0.2F));
   }

   @Override
   public final void onResume() {
      // Rebuilds the loadout previews from the Config IDs: the hero from roles and the gear from
      // pistols, then the rifle and the item only when their ID is 0 or more. In each case the old
      // preview is removed first, so repeated calls do not stack actors.
      if(this.heroView != null) {
         this.heroView.remove();
      }

      this.heroView = new CardView(Config.roles.elementAt(Config.playerRoleID));
      CardView hero = this.heroView;
      this.heroView.remove();
      hero.place(Layout.scaleX(545.0F), Layout.scaleY(120.0F));
      hero.refresh();
      hero.setTouchable(Touchable.disabled);
      this.root.addActor(hero);
      if(this.gearView != null) {
         this.gearView.remove();
      }

      this.gearView = new GunItem(Config.pistols.elementAt(Config.playerPistolID));
      GunItem gear = this.gearView;
      this.gearView.remove();
      this.gearView.place(Layout.scaleX(675.0F), Layout.scaleY(175.0F));
      this.gearView.setTouchable(Touchable.disabled);
      this.gearView.setLevel(5);
      this.root.addActor(this.gearView);
      // The standalone gear view shows level 5, while a level-0 copy is attached to the hero
      // preview.
      GunItem gearCopy = new GunItem(gear);
      gearCopy.setLevel(0);
      this.heroView.attach(gearCopy);
      if(Config.playerRifleID >= 0) {
         GunItem accessory = new GunItem(Config.rifles.elementAt(Config.playerRifleID));
         // On the first rifle preview there is no old accessoryView, so the bottom slot's glow is
         // removed instead; later calls replace the old preview.
         if(this.accessoryView != null) {
            this.accessoryView.remove();
         } else {
            this.downArrowGlow.remove();
         }

         this.accessoryView = accessory;
         this.accessoryView.place(Layout.scaleX(678.0F), Layout.scaleY(127.0F));
         this.accessoryView.setTouchable(Touchable.disabled);
         this.accessoryView.setLevel(5);
         this.root.addActor(this.accessoryView);
         GunItem accessoryCopy = new GunItem(accessory);
         accessoryCopy.setLevel(0);
         this.heroView.attach(accessoryCopy);
      }

      // An ID of -1, as set in setFinished, means no item; the top slot's glow is removed only the
      // first time an item appears.
      if(Config.playerItemID >= 0) {
         BadgeView pet = new BadgeView(Config.items.elementAt(Config.playerItemID));
         // The copy is the one shown and kept in petView; pet itself is never added.
         BadgeView petCopy = new BadgeView(pet);
         if(this.petView != null) {
            this.petView.remove();
         } else {
            this.upArrowGlow.remove();
         }

         this.petView = petCopy;
         petCopy.place(Layout.scaleX(673.0F), Layout.scaleY(192.0F));
         petCopy.setScale(0.7F);
         petCopy.setTouchable(Touchable.disabled);
         petCopy.setLevel(0);
         this.root.addActor(this.petView);
      }

   }
}
