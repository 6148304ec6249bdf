/*
 * Builds and runs the game's main menu on a libGDX stage. On its first entry it loads the atlases
 * and registers the guns, gear items, roles, bullets and effects. On every entry it loads saved
 * progress and lays out the buttons, popups and animated icons. Static state tracks time-limited
 * daily grants: residueCounts holds one remaining count per grant slot, read from and written to
 * preferences, with -1 meaning no active grant, and awardDailyItem ends a grant by relocking its
 * item and moving the player's selection off it. setFinished runs the setup in a fixed order:
 * saved data is loaded before checkDailyReset, and the counts are saved at the end. render updates
 * the overlay and the intro fire effect each frame and, once startPending is set, schedules three
 * bonus images on a shared timer.
 */
package app.ui.armory;

import app.AppConfig;
import app.BaseScreen;
import app.Config;
import app.Events;
import app.GameAssets;
import app.GameState;
import app.Loader;
import app.world.FireEffect;
import app.actors.types.BulletView;
import app.actors.types.CasingEffect;
import app.actors.types.ExplodeEffect;
import app.world.actor.GunItem;
import app.actors.types.HaloEffect;
import app.world.actor.BadgeView;
import app.actors.types.RoleJetpack;
import app.actors.types.RoleShield;
import app.world.actor.CardView;
import app.actors.types.SimpleEffect;
import app.actors.types.SmokeEffect;
import app.actors.types.TailEffect;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.Router;
import app.bridge.SoundPlayer;
import game.daily.DailyRewardPanel;
import app.data.Achievements;
import app.data.BulletUnlocks;
import app.data.EffectUnlocks;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;
import app.data.Unlocks;
import app.splash.ArmoryCallback;
import app.splash.Popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import main.fm.cs.en.FmGame;

/**
 * Menu screen on a BaseScreen. Its listeners and timer tasks are all constructed with this
 * instance, and the static members let code without an instance reach the daily-grant state and
 * the pulsing icon.
 */
public final class MenuScreen extends BaseScreen{

	/**
	 * Read by render on every frame: while it is true and the bonus images are not yet scheduled,
	 * render schedules them.
	 */
	public static boolean startPending = false;
	/**
	 * One count per daily grant slot, seven slots. Slot i is stored under key "ResidueId_i" in
	 * preferences ".saveIsPaidDailyItem_i". A value of -1 means no active grant. A value of 0
	 * means a slot 0 or 2 grant is used up (see grantZeroedItems). Slot 1 counts down by days in
	 * checkDailyReset.
	 */
	public static int[] residueCounts = new int[7];
	/**
	 * Replaced with a new image each time setFinished runs. It is left on the stage but hidden and
	 * untouchable when the ".OVER" preferences hold the key "OVER".
	 */
	public static Image overImage = null;
	/**
	 * One daemon thread, shared by every menu, runs the bonus tasks.
	 */
	private static final Timer timer = new Timer(true);

	public final byte modeFirst = 0;
	public final byte modeSecond = 1;
	public final byte modeThird = 2;
	public final byte modeFourth = 3;
	public final byte modeFifth = 4;
	public final byte modeSixth = 5;

	/**
	 * Set true at the start of scheduleBonusImages. render checks it, so the images are added at
	 * most once through that path.
	 */
	public boolean bonusImagesScheduled = false;
	/**
	 * Created only when prompts are enabled and more than a day has passed since the last prompt
	 * time; otherwise it stays null.
	 */
	Popup ratingPopup;
	/**
	 * Filled by refreshTodayDate as a yyyy-MM-dd string.
	 */
	String todayDate;

	/**
	 * Parent of every menu actor. It is created in setFinished, so scheduleBonusImages and the
	 * popups need setFinished to have run first.
	 */
	Group contentGroup;
	GameAssets assets = GameAssets.getInstance();
	/**
	 * Checked at the end of setFinished: if true, achievement 21 is marked unlocked and saved.
	 */
	public boolean pendingUnlock = false;
	/**
	 * Created in setFinished and updated on every frame by render, so render relies on setFinished
	 * having run.
	 */
	ArmoryCallback overlay;
	Popup tutorialPopup;
	/**
	 * Created only when the intro effect is enabled, so it can be null; render checks for that
	 * before updating it.
	 */
	private FireEffect fireEffect;

	/**
	 * Created hidden by scheduleBonusImages, all three from the same assets.dankong region at
	 * fixed scaled positions. The three timer tasks scheduled there receive this screen.
	 */
	Image bonusImageTop;
	Image bonusImageLow;
	Image bonusImageRight;
	/**
	 * Exists only while the gift is unclaimed. render takes it off the stage once
	 * GameState.giftClaimed turns true.
	 */
	private Image newYearGiftImage;
	/**
	 * Ends the daily grant of the given type and shows that type's message. Types 0 and 2 clear
	 * their count and, unless that day is paid, relock gear 8 or gear 6 and unequip it. Type 1
	 * relocks role 4 and moves the selection to role 0. Type 3 only clears its count. Any other
	 * type leaves the message null, and it is still passed to showMessage.
	 */
	public static void awardDailyItem(int type){
		String message = null;
		if(type == 0){

			// The count is cleared before the paid check, so the grant ends even when a paid day
			// keeps the item unlocked.
			MenuScreen.residueCounts[0]=-1;
			/* 到达购买日，则不再赠送 */
			if(!DailyRewardPanel.isDayPaid(0)) {
				// Gear flags and the config are saved separately because both may change in this
				// branch.
				GearUnlocks.unlocked[8] = false;

				GameState.saveGear();

				// The item is unequipped as well as locked if it was equipped, so the saved config
				// cannot point at a locked item.
				if (Config.playerItemID == 8) {
					Config.playerItemID = -1;
				}

				GameState.saveConfig();

			}

			message = "\u8d60\u9001\u60a8\u7684 \u4e09\u7ea7\u8df3(\u9053\u5177) \u5df2\u7ecf\u7528\u5b8c\uff0c\u5982\u9700\u4f7f\u7528\u8bf7\u8d2d\u4e70\u6c38\u4e45\uff0c\u8c22\u8c22";

		}else if(type == 1){

			// Neither a paid-day check nor a count change happens here: checkDailyReset sets slot
			// 1 to -1 and checks isDayPaid(1) before calling with type 1.
			RoleUnlocks.unlocked[4] = false;

			GameState.saveRoles();
			// Falls back to the first role if this one was selected, so the selection is never a
			// locked one.
			if (Config.playerRoleID == 4) {
				Config.playerRoleID = 0;
			}

			GameState.saveConfig();

			message = "\u8d60\u9001\u60a8\u7684 \u5973\u7279\u5de5(\u89d2\u8272) \u5df2\u7ecf\u7528\u5b8c\uff0c\u5982\u9700\u4f7f\u7528\u8bf7\u8d2d\u4e70\u6c38\u4e45\uff0c\u8c22\u8c22";

		}else if(type == 2){
			MenuScreen.residueCounts[2]=-1;
			/* 到达购买日，则不再赠送 */
			if(!DailyRewardPanel.isDayPaid(2)) {
				// Gear 6 is the id the "jetpack" BadgeView is registered with in setFinished.
				GearUnlocks.unlocked[6] = false;
				GameState.saveGear();

				// Same rule as type 0: a relocked item must not stay equipped in the saved config.
				if (Config.playerItemID == 6) {
					Config.playerItemID = -1;
				}

				GameState.saveConfig();

			}
			message = "\u8d60\u9001\u60a8\u7684 \u706b\u7bad\u80cc\u5305(\u9053\u5177) \u5df2\u7ecf\u7528\u5b8c\uff0c\u5982\u9700\u4f7f\u7528\u8bf7\u8d2d\u4e70\u6c38\u4e45\uff0c\u8c22\u8c22";

		}else if(type == 3){
			// This grant relocks nothing; only its count is cleared.
			MenuScreen.residueCounts[3]=-1;
			message = "\u8d60\u9001\u60a8\u7684 \u624b\u96f7(10\u9897) \u5df2\u7ecf\u7528\u5b8c\uff0c\u5982\u9700\u4f7f\u7528\u8bf7\u8d2d\u4e70\u6c38\u4e45\uff0c\u8c22\u8c22";
		}
		AssetLoader.appInfo.showMessage(message);
	}

	/**
	 * Reads each slot from its own preferences file. A slot whose key was never written loads as
	 * -1. For example, if "ResidueId_3" is absent, residueCounts[3] becomes -1.
	 */
	public static void loadResidueCounts(){
		for(int i = 0 ; i < MenuScreen.residueCounts.length ; i++){
			Preferences sf = Events.getPreferences(".saveIsPaidDailyItem_" + i);
			if(sf.contains("ResidueId_" + i) == false){
				MenuScreen.residueCounts[i] = -1;
			}else{
				MenuScreen.residueCounts[i] = sf.getInteger("ResidueId_" + i);
			}
		}
	}
	/**
	 * Writes every slot through DailyRewardPanel.saveResidue, including the -1 and 0 values.
	 */
	public static void saveResidueCounts(){

		for(int i = 0; i < residueCounts.length ; i ++){
			DailyRewardPanel.saveResidue(i, MenuScreen.residueCounts[i]);
		}
	}
	/**
	 * Only slots 0 and 2 are checked, and only a count of exactly 0 ends them. For example,
	 * residueCounts[0] = 0 leads to awardDailyItem(0), which sets it to -1, and that -1 is then
	 * saved.
	 */
	public static void grantZeroedItems()
	{
		if(residueCounts[0] == 0)
		{
			awardDailyItem(0);
		}

		if(residueCounts[2] == 0)
		{
			awardDailyItem(2);
		}

		// Saved here too, so an ended grant is not loaded back as 0 and ended again.
		saveResidueCounts();
	}

	/**
	 * Lowers slot 1 by one when the date stored in ".str_DayTwoDay" differs from today. When the
	 * count reaches zero or below, the slot is marked -1 and, unless day 1 is paid, the role grant
	 * ends. This method only reads the stored date and never writes it.
	 */
	private static void checkDailyReset(){
		//DayTwo detect
		if(MenuScreen.residueCounts[1] != -1){
			boolean isDayTwo = false;
			Preferences sf = Events.getPreferences(".str_DayTwoDay");
			// A missing key yields an empty string, so isDayTwo stays false and the count is not
			// lowered.
			String oldDate = !sf.contains("str_DayTwoDay") ? "" : sf.getString("str_DayTwoDay");
			System.out.println(oldDate);

			if(oldDate != ""){
				isDayTwo = true;

				// Splitting on '-' gives the year, month and day fields, which are parsed as ints.
				// A stored value not in this form makes the parse or the indexing throw.
				String oldDateArr[] = oldDate.split("-");//yyyy-MM-dd

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				Date curDate = new Date();
				// The current date is formatted with the default time zone, so the day boundary
				// follows the device's local time.
				String equDate = formatter.format(curDate);

				String curDateArr[] = equDate.split("-");

				int[] oldInt = new int[3];
				int[] equInt = new int[3];

				for(int i = 0 ; i < 3 ; i++){
					oldInt[i] = Integer.parseInt(oldDateArr[i]);
					equInt[i] = Integer.parseInt(curDateArr[i]);
				}

				// Only the equality of the three fields is tested. One call lowers the count by
				// one whether one day or several days have passed.
				isDayTwo = (equInt[2] - oldInt[2]) != 0 || //day not equal
						(equInt[1] - oldInt[1]) != 0 || //month not equal
						(equInt[0] - oldInt[0]) != 0; //year not equal
			}

			if(isDayTwo){
				MenuScreen.residueCounts[1]--;
			}

			for(int i = 0 ; i < RoleUnlocks.unlocked.length ; i++){
				System.out.println("==daily1:" + RoleUnlocks.unlocked[i]);
			}
			// Example: a count of 1 on a new day drops to 0, is set to -1, and awardDailyItem(1)
			// relocks the role unless day 1 is paid.
			if(MenuScreen.residueCounts[1] <= 0 ){
				MenuScreen.residueCounts[1] = -1;
				for(int i = 0 ; i < RoleUnlocks.unlocked.length ; i++){
					System.out.println("==daily:2" + RoleUnlocks.unlocked[i] );
				}
				if(!DailyRewardPanel.isDayPaid(1)) {
					awardDailyItem(1);
				}
				return;
			}
		}

	}
	/**
	 * Creates the stage at Config's screen size without keeping the aspect ratio, and turns on
	 * back-key catching. The menu content is built later in setFinished, not here.
	 */
	public MenuScreen(FmGame game) {
		super(new Stage(Config.screenWidth, Config.screenHeight, false), game, new Router());
		enableBackKeyCatch();
	}

	@Override
	public final void render(float delta){
		// The overlay is updated before the stage renders, on every frame.
		overlay.update();

		if(fireEffect != null){
			fireEffect.update();
		}
		// scheduleBonusImages sets bonusImagesScheduled, so the bonus images are scheduled at most
		// once per screen.
		if(!bonusImagesScheduled && startPending){
			scheduleBonusImages();
		}
		// Polled each frame because the flag can change while the menu is open.
		if(GameState.giftClaimed && newYearGiftImage != null){
						newYearGiftImage.remove();
					}
		// The stage is drawn last, after the per-frame updates above.
		super.render(delta);
	}

	/**
	 * Adds three hidden images to contentGroup and schedules one timer task for each. The flag is
	 * set first, so render does not schedule them a second time.
	 */
	final void scheduleBonusImages() {

		bonusImagesScheduled = true;
		bonusImageTop = new Image(assets.dankong);
		bonusImageLow = new Image(assets.dankong);
		bonusImageRight = new Image(assets.dankong);
		// Both coordinates go through Layout.scaleX.
		bonusImageTop.setPosition(Layout.scaleX(230), Layout.scaleX(265));
		bonusImageLow.setPosition(Layout.scaleX(200), Layout.scaleX(100));
		bonusImageRight.setPosition(Layout.scaleX(300), Layout.scaleX(250));
		bonusImageTop.setVisible(false);
		bonusImageLow.setVisible(false);
		bonusImageRight.setVisible(false);
		// The three images end up at scales 1.0, 1.2 and 1.8.
		bonusImageLow.setScale(1.2f);
		bonusImageRight.setScale(1.8f);
		contentGroup.addActor(bonusImageTop);
		contentGroup.addActor(bonusImageLow);
		contentGroup.addActor(bonusImageRight);

		// Delays are measured from this call: 500, 800 and 1000 ms. The tasks run on the timer's
		// own thread, not on the libGDX render thread.
		timer.schedule(new ShowTopBonusTask(this), 500);
		timer.schedule(new ShowLowBonusTask(this), 800);
		timer.schedule(new ShowRightBonusTask(this), 1000);
	}

	// Shows a pending startup message, or the bonus images when there is none.
	static void showStartupNotice(MenuScreen screen) {
		// When the message is empty or null, the flag stays set and the bonus images are scheduled
		// instead, so a later call checks again.
		if (Config.startupNoticePending) {
			String message = AssetLoader.gameUnitListener.getGameContent();
			if (message != null && !message.equals("")) {
				AssetLoader.appInfo.showMessage(message);
				Config.startupNoticePending = false;
			} else {
				screen.scheduleBonusImages();
			}
		}
	}

	/**
	 * Formats today's date as yyyy-MM-dd with the default time zone and stores it on the screen.
	 */
	static boolean refreshTodayDate(MenuScreen screen) {
		screen.todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return screen.todayDate != "";
	}

	@Override
	public final void dispose() {
	}

	/**
	 * Sounds are stopped, then the root alpha is set to 0 before the fade, so the 0.2 s fade
	 * always starts fully transparent.
	 */
	@Override
	public final void fadeIn() {
		SoundPlayer.stopAll();
		stage.getRoot().getColor().a = 0;
		runAction(Actions.fadeIn(0.2f));
	}

	@Override
	public final void restoreKeyCatching() {
	}

	@Override
	public final void onHide() {
	}

	/**
	 * Builds the menu. The block guarded by Config.needsAssetInit runs once: the flag is cleared
	 * first, then unlocks are reset and all content is registered. Everything after the block runs
	 * on every call.
	 */
	@Override
	public final void setFinished() {
	if (Config.needsAssetInit) {
			Config.needsAssetInit=false;
			Unlocks.reset();
			Achievements.atlas = AssetLoader.loadAtlas(Config.gunDir, "gun", false);
			// Each GunItem is registered through its constructor, and its reference is not kept
			// here.
			new GunItem(Achievements.atlas, Config.gunDir, "gun-fiveSeven", "FIVE SEVEN", 7, 20.0f, 0.5f, 1.0f, 0, 0, 0, 8, 22, 0, 40,
					32, 0, new int[][]{{20, 1}, {32, 2}}, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-glock18", "GLOCK 18", 7, 19.0f, 0.6f, 1.0f, 0, 0, 0, 7, 22, 0, 40, 32,
					0, new int[][]{{8, 1}, {16, 2}}, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-revolver", "REVOLVER", 10, 24.0f, 0.5f, 1.0f, 0, 0, 6000, 9, 20, 0, 40,
					32, 0, new int[][]{{2, 1}, {12, 2}}, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-sandHawk", "SAND HAWK", 7, 26.0f, 1.5f, 1.0f, 0, 14500, 10000, 10, 22,
					0, 40, 32, 0, new int[][]{{8, 1}, {16, 2}}, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-goldKiller", "GOLD KILLER", 10, 30.0f, 1.5f, 1.0f, 0, 28000, 10000, 10,
					22, 0, 40, 32, 0, new int[][]{{20, 1}, {32, 2}}, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-laserMini", "LASER MINI", 12, 28.0f, 1.0f, 1.0f, 0, 32000, 10000, 9,
					25, 7, 40, 30, 0, new int[][]{{5, 1}, {15, 2}}, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-ice", "ICE", 10, 30.0f, 1.5f, 1.0f, 0, 28000, 10000, 5, 28, 7, 40, 32,
					0, new int[][]{{20, 1}, {32, 2}}, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-firearms", "Firearms", 12, 28.0f, 1.0f, 1.0f, 0, 30000, 10000, 6, 28,
					0, 40, 30, 0, new int[][]{{5, 1}, {15, 2}}, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-mac10", "INGRAM MAC-10 ", 40, 18.0f, 1.0f, 0.99f, 1, 0, 15800, 2, 22,
					1, 50, 35, 7, null, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-tmp", "SCHMIDT MACHINE PISTOLE", 40, 18.0f, 1.0f, 0.95f, 1, 0, 18000,
					2, 22, 1, 50, 36, 7, null, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-aug", "BULLPUP", 30, 24.0f, 1.2f, 0.95f, 1, 9800, 0, 3, 22, 1, 50, 35,
					5, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-m4", "COLT M4A1", 30, 20.0f, 1.2f, 0.92f, 1, 14500, 0, 3, 22, 1, 50,
					38, 7, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-ak47", "AK-47", 30, 20.0f, 1.2f, 0.92f, 1, 14500, 0, 3, 22, 1, 50, 33,
					7, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-famas", "CLAVION 5.56 FAMAS", 35, 20.0f, 1.0f, 0.96f, 1, 8600, 0, 3,
					22, 1, 50, 33, 6, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-fnp90", "FN P90", 40, 18.0f, 1.0f, 0.92f, 1, 0, 20000, 2, 22, 1, 50,
					30, 7, null, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-mp5", "MP5", 40, 18.0f, 1.0f, 0.95f, 1, 9900, 0, 2, 22, 1, 50, 32, 6,
					null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-sig", "SIG-552", 30, 20.0f, 1.3f, 0.88f, 1, 9200, 0, 2, 22, 1, 50, 30,
					7, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-galil", "IDF DEFENDER", 30, 20.0f, 1.3f, 0.87f, 1, 8000, 0, 3, 22, 1,
					50, 30, 7, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-ump45", "KM UMP45", 36, 20.0f, 1.0f, 0.92f, 1, 9500, 0, 2, 22, 1, 50,
					35, 7, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-awp", "MAGNUM SNIPER RIFLE", 5, 32.0f, 3.0f, 0.75f, 1, 38000, 0, 28,
					22, 6, 50, 35, 4, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-militarySniper", "MILITART SNIPER", 7, 28.0f, 2.0f, 0.82f, 1, 0, 24000,
					22, 20, 6, 50, 35, 6, null, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-krieg550", "KRIEG 550 COMMANDO", 10, 26.0f, 2.0f, 0.85f, 1, 8000, 0,
					15, 20, 6, 50, 35, 6, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-yg1265", "LEONE YG1265", 10, 26.0f, 2.0f, 0.9f, 1, 0, 18500, 10, 20, 2,
					60, 12, 7, null, true);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-leone12", "LEONE 12", 7, 30.0f, 3.0f, 0.88f, 1, 18000, 0, 25, 22, 3,
					60, 10, 4, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-destroyerSniper", "DESTROYER SNIPER", 12, 10.0f, 3.5f, 0.75f, 2, 58000,
					0, 25, 22, 4, 50, 35, 0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-superMachinegun", "SUPER MACHINE GUN", 100, 24.0f, 3.0f, 0.65f, 2,
					88000, 0, 1, 30, 1, 60, 24, 0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-rpg", "RPG-7", 6, 22.0f, 4.0f, 0.65f, 2, 99000, 0, 40, 22, 5, 50, 35,
					0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-laser", "LASER", 25, 32.0f, 2.0f, 0.85f, 1, 52000, 0, 4, 30, 7, 60, 33,
					0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-flyingSwallow", "FlyingSwallow", 30, 20.0f, 1.3f, 0.85f, 1, 28000, 0,
					3, 22, 7, 65, 35, 0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-goldAK", "goldAK", 30, 22.0f, 1.3f, 0.88f, 1, 39200, 0, 2, 22, 1, 65,
					35, 0, null, false);
			new GunItem(Achievements.atlas, Config.gunDir, "gun-fiercetiger", "Fiercetiger", 40, 25.0f, 2.0f, 0.82f, 1, 49900, 0, 2,
					22, 1, 65, 35, 0, null, false);
			// The probability check runs only after all guns are constructed. If the sum is not
			// 100, a stack trace is printed and setup continues.
			if (Achievements.probabilitySum != 100) {
				try {
					throw new Exception("The sum of the probability must be 100! Current value=" + Achievements.probabilitySum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// These arrays are sized after the GunItem calls, so they match Config.pistols and
			// Config.rifles as they stand at this point.
			Achievements.bonusUnlocked = new boolean[Config.pistols.size()];
			Achievements.unlocked = new boolean[Config.rifles.size()];
			Achievements.unlockTimes = new long[Config.rifles.size()];
			Achievements.bonusUnlockTimes = new long[Config.pistols.size()];
			// Gear is registered on its own atlas. Each BadgeView gets an id from 0 to 8, which is
			// the index awardDailyItem uses in GearUnlocks.unlocked.
			GearUnlocks.atlas = AssetLoader.loadAtlas(Config.itemDir, "item", false);
			new ExplodeEffect(GearUnlocks.atlas, Config.itemDir, "explode");
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "weaponBox", 0, 0, 0, new String[]{"weapons", "\u6b66\u5668", "", ""}, 0,
					true);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "bomb", 1, 23, 0,
					new String[]{"+3 extra grenades", "\u589e\u52a03\u4e2a\u989d\u5916\u7684\u624b\u96f7", "BOMB+3",
					"\u624b\u96f7\u8865\u6ee1"}, 12000, true);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "shield", 2, 20, 0,
					new String[]{"Damage reduction for several seconds",
					"\u6301\u7eed\u4e00\u6bb5\u65f6\u95f4\u964d\u4f4e\u4f24\u5bb3", "SHIELD", "\u4fdd\u62a4\u7f69"},
					15000, true);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "speed", 3, 17, 0,
					new String[]{"Step speed up X 2", "\u589e\u52a02\u500d\u79fb\u52a8\u901f\u5ea6", "SPEED BOOST",
					"\u52a0\u901f"}, 18000, true);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "stealth", 4, 18, 20000,
					new String[]{"Hidden yourself from enemy's sight",
					"\u9690\u8eab\u4f7f\u654c\u4eba\u65e0\u6cd5\u770b\u5230\u4f60", "INVISIBLE", "\u9690\u8eab"}, 0,
					false);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "life", 5, 8, 16000,
					new String[]{"+1 Extra life", "\u589e\u52a0\u989d\u5916\u76841\u6761\u547d", "LIEF+1",
					"\u751f\u547d+1"}, 0, false);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "jetpack", 6, 4, 55000,
					new String[]{"Can fly with jetpack",
					"\u4f7f\u7528\u706b\u7bad\u53ef\u4ee5\u5728\u7a7a\u4e2d\u98de\u884c", " JETPACK",
					"\u706b\u7bad\u55b7\u5c04\u5668"}, 0, false);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "assist", 7, 10, 12000,
					new String[]{"Summon a teamate fight for you",
					"\u53ec\u5524\u4e00\u4e2a\u961f\u53cb\u534f\u52a9\u4f60\u4f5c\u6218", "DOUBLE TEAM",
					"\u547c\u53eb\u652f\u63f4"}, 0, false);
			new BadgeView(GearUnlocks.atlas, Config.itemDir, "triple", 8, 0, 38000,
					new String[]{"Own triple jump skill", "\u62e5\u6709\u4e09\u8fde\u8df3\u7684\u6280\u80fd",
					"TRIPLE JUMP", "\u4e09\u8fde\u8df3"}, 0, false);
			// Sized after all BadgeView constructors, so it has one flag per item id (0 to 8
			// above).
			GearUnlocks.unlocked = new boolean[Config.items.size()];
			// Ten CardView calls follow, five with side 0 and five with side 1, before the role
			// arrays are sized from Config.roles.
			RoleUnlocks.atlas = AssetLoader.loadAtlas(Config.roleDir, "role", false);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-ct1", 0, 0, 0, true, "\u53cd\u6050\u7279\u8b66", 0);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-ct2", 0, 0, 8000, true, "\u98de\u864e\u961f", 0);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-ct3", 0, 2000, 0, false, "\u6d77\u519b\u9646\u6218\u961f", 1);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-ct4", 0, 3000, 0, false, "\u96c7\u4f63\u5175", 2);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-ct5", 0, 4000, 0, false, "\u5973\u7279\u5de5", 3);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-t1", 1, 0, 0, true, "\u8770\u86c7", 0);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-t2", 1, 0, 8000, true, "\u51e4\u51f0\u6218\u58eb", 0);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-t3", 1, 2000, 0, false, "\u773c\u955c\u86c7", 1);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-t4", 1, 3000, 0, false, "\u72ec\u773c\u9f99", 2);
			new CardView(RoleUnlocks.atlas, Config.roleDir, "role-t5", 1, 4000, 0, false, "\u6bd2\u8718\u86db", 3);
			RoleUnlocks.unlocked = new boolean[Config.roles.size()];
			RoleUnlocks.unlockTimes = new long[Config.roles.size()];
			// Unlike the other views, the shield and jetpack are kept in RoleUnlocks fields.
			RoleUnlocks.shield = new RoleShield(RoleUnlocks.atlas, Config.roleDir, "shield");
			RoleUnlocks.jetpack = new RoleJetpack(RoleUnlocks.atlas, Config.roleDir, "jetpack");
			BulletUnlocks.atlas = AssetLoader.loadAtlas(Config.bulletDir, "bullet", false);
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet1");
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet2");
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet3");
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet4");
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet5");
			new BulletView(BulletUnlocks.atlas, Config.bulletDir, "bullet6");
			EffectUnlocks.atlas = AssetLoader.loadAtlas(Config.effectDir, "effect", false);
			new SimpleEffect(EffectUnlocks.atlas, Config.effectDir, "blood");
			new SmokeEffect(EffectUnlocks.atlas, Config.effectDir, "smoke");
			new TailEffect(EffectUnlocks.atlas, Config.effectDir, "smoke", "tail");
			new HaloEffect(EffectUnlocks.atlas, Config.effectDir, "halo");
			new CasingEffect(EffectUnlocks.atlas, Config.effectDir, "casing");
			new SimpleEffect(EffectUnlocks.atlas, Config.effectDir, "disappear");
			new SimpleEffect(EffectUnlocks.atlas, Config.effectDir, "spark");
			// The scene UI regions are looked up by name after the atlas loads. The same atlas
			// name is loaded a second time below with the last argument true, and the label
			// regions come from that second load.
			assets.sceneUiAtlas = AssetLoader.loadAtlas(Config.uiDir, "sceneUi", false);
			assets.menuFrame = assets.sceneUiAtlas.findRegion("menuFrame");
			assets.hit = assets.sceneUiAtlas.findRegion("hit");
			assets.star = assets.sceneUiAtlas.findRegion("star");
			assets.starBg = assets.sceneUiAtlas.findRegion("starBg");
			assets.sceneUiLabelAtlas = AssetLoader.loadAtlas(Config.uiDir, "sceneUi", true);
			assets.labelCompleted = assets.sceneUiLabelAtlas.findRegion("labelCompleted");
			assets.labelCt = assets.sceneUiLabelAtlas.findRegion("labelCt");
			assets.labelCtWin = assets.sceneUiLabelAtlas.findRegion("labelCtwin");
			assets.labelFailed = assets.sceneUiLabelAtlas.findRegion("labelFailed");
			assets.labelT = assets.sceneUiLabelAtlas.findRegion("labelT");
			assets.labelTWin = assets.sceneUiLabelAtlas.findRegion("labelTwin");
			assets.numberFontAtlas = AssetLoader.loadAtlas(Config.fontDir, "numberFont", false);
			assets.keyboardAtlas = AssetLoader.loadAtlas(Config.uiDir, "keyboard", false);
			// One drawable wraps each entry of assets.slotIcons, so slotIcons must be set before
			// this runs.
			assets.drawables = new TextureRegionDrawable[assets.slotIcons.length];
			for (int i = 0; i < assets.drawables.length; i++) {
				assets.drawables[i] = new TextureRegionDrawable(assets.slotIcons[i]);
			}
			assets.font = new BitmapFont(Gdx.files.internal(Config.fontDir + "chinese.fnt"),
					AssetLoader.loadTextureRegion(Config.fontDir + "chinese.png"), false);
			// Linear filtering smooths the glyphs when the font texture is drawn scaled.
			assets.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		// Grant counts and saved progress are reloaded on every entry, not only on the first.
		loadResidueCounts();
		System.out.println("daily_Item_Residue[0]" + residueCounts[0]);
		System.out.println("daily_Item_Residue[1]" + residueCounts[1]);
		GameState.loadItems();
		GameState.loadGuns();
		GameState.loadRoles();
		GameState.loadConfig();
		GameState.loadExtras();
		// Must run after loadRoles and loadConfig: awardDailyItem(1) changes RoleUnlocks and
		// Config.playerRoleID and saves them, and a load after it would overwrite those changes.
		checkDailyReset();
		// A fresh group is made on each call and added to the stage as the parent of all menu
		// actors.
		Loader.init();
		this.contentGroup = new Group();
		this.stage.addActor(contentGroup);
		Image bgImage = new Image(this.assets.background);
		contentGroup.addActor(bgImage);
		float tOffset = Layout.scaleY(380);
		if(AppConfig.language.equals("en")){
			tOffset = Layout.scaleY(330);
		}
		Image titleImage = new Image(this.assets.titleRegion);
		titleImage.setPosition(stage.getWidth() / 5f, stage.getHeight() * 0.65f);
		contentGroup.addActor(titleImage);
		titleImage.setPosition(stage.getWidth() / 5f,stage.getHeight() * 0.65f);
		contentGroup.addActor(titleImage);

		float[][] position = new float[][]{
				{ Layout.scaleX(-10), Layout.scaleY(310) },{ Layout.scaleX(85), Layout.scaleY(250) },
				{ Layout.scaleX(-5), Layout.scaleY(190) },	{ Layout.scaleX(55), Layout.scaleY(130) },
				{ Layout.scaleX(10), Layout.scaleY(70) }
		};
		if (!AppConfig.fullMenu) {
					position =  new float[][]{
							{ Layout.scaleX(-10), Layout.scaleY(300) },{ Layout.scaleX(85), Layout.scaleY(230) },
							{ Layout.scaleX(-5), Layout.scaleY(160) }, {Layout.scaleX(80), Layout.scaleY(90) }
					};

				}
				if(AppConfig.language.equals("en")){
					position =  new float[][]{
							{ Layout.scaleX(-45), Layout.scaleY(310) },{ Layout.scaleX(50), Layout.scaleY(250) },
							{ Layout.scaleX(-40), Layout.scaleY(190) }, {Layout.scaleX(20), Layout.scaleY(130) },
					        {Layout.scaleX(0), Layout.scaleY(70) }
					};
					if (!AppConfig.fullMenu) {
						position = new float[][]{
								{ Layout.scaleX(-45), Layout.scaleY(300) },{ Layout.scaleX(50), Layout.scaleY(230) },
								{ Layout.scaleX(-40), Layout.scaleY(160) }, {Layout.scaleX(50), Layout.scaleY(90) }
						};
					}
				}
		Image bottomBar = new Image(this.assets.menuBottomBar);
		bottomBar.addListener(new MenuBarListener(this));
		bottomBar.setPosition(0, 0);
		contentGroup.addActor(bottomBar);
		Image battleButton = new Image(this.assets.battleButton);

		battleButton.addListener(new BattleListener(this));
		// The button is centred vertically on the bar. For example, a bar 80 high and a button 60
		// high give 80/2 - 60/2 = 10 before scaling.
		battleButton.setPosition(Layout.scaleX(10),Layout.scaleY((bottomBar.getHeight() / 2) - (battleButton.getHeight() / 2)));
		contentGroup.addActor(battleButton);
		Image storyButton = new Image(this.assets.storyButton);
		storyButton.addListener(new StoryListener(this));
		storyButton.setPosition(Layout.scaleX(270),Layout.scaleY((bottomBar.getHeight() / 2) - (storyButton.getHeight() / 2)));
		contentGroup.addActor(storyButton);
		Image bottomIcon = new Image(this.assets.menuBottom);
		bottomIcon.setPosition(Layout.scaleX(530) ,Layout.scaleY((bottomBar.getHeight() / 2) - (bottomIcon.getHeight() / 2)));
		contentGroup.addActor(bottomIcon);
		// The five small icons sit in one row: the shop at the base x, then share, gift, help and
		// settings at one to four spacings further right.
		float iconBaseX = Layout.scaleX(534);
		float iconBaseY = Layout.scaleY(19);
		float iconSp = Layout.scaleX(49);
		Image shopIcon = new Image(this.assets.shop);
		shopIcon.addListener(new ShopListener(this));
		shopIcon.setPosition(iconBaseX, iconBaseY);
		contentGroup.addActor(shopIcon);
		Image shareIcon = new Image(this.assets.shareIcon);
		shareIcon.addListener(new ShareListener(this));
		shareIcon.setPosition(iconBaseX + 1 * iconSp, iconBaseY);
		contentGroup.addActor(shareIcon);
		Image giftIcon = new Image(this.assets.giftButtonAlt);
		giftIcon.addListener(new GiftListener(this));
		giftIcon.setPosition(iconBaseX + 2 * iconSp, iconBaseY);
		contentGroup.addActor(giftIcon);
		Image helpIcon = new Image(this.assets.helpIcon);
		helpIcon.addListener(new HelpListener(this));
		helpIcon.setPosition(iconBaseX + 3 * iconSp, iconBaseY);
		contentGroup.addActor(helpIcon);
		Image settingsIcon = new Image(this.assets.settingButton);
		settingsIcon.addListener(new SettingListener(this));
		settingsIcon.setPosition(iconBaseX + 4 * iconSp, iconBaseY);
		contentGroup.addActor(settingsIcon);

		Image teleIcon = new Image(this.assets.teleButton);
		teleIcon.addListener(new TeleListener(this));
		// This position is in raw stage units and is not passed through Layout.
		teleIcon.setPosition(10, 200);
		contentGroup.addActor(teleIcon);
		if (AppConfig.showMoreButton) {
			Image moreIcon = new Image(this.assets.moreButton);
			moreIcon.addListener(new MoreListener(this));
			// Placed flush with the top-right corner of the stage, using the region's size.
			moreIcon.setPosition(stage.getWidth() - this.assets.moreButton.getRegionWidth(), stage.getHeight() - this.assets.moreButton.getRegionHeight());
			contentGroup.addActor(moreIcon);
		}

		// The label uses the Chinese bitmap font loaded during first-time setup.
		Label versionLabel = new Label("V"+AssetLoader.appInfo.getVersionName(), new LabelStyle(assets.font,Color.WHITE));
		// 30 below the design height puts the version label at y 450 before scaling.
		versionLabel.setPosition(Layout.scaleX(12),Layout.scaleY(Layout.DESIGN_HEIGHT - 30));
		contentGroup.addActor(versionLabel);
		// The overlay is created after the main content, with the same stage and group.
		this.overlay = new ArmoryCallback(this.stage, this.contentGroup);
		if(AppConfig.showTutorial){
			this.tutorialPopup = new TutorialPopup(this, this.stage, this.contentGroup, assets.tutorialPrompt);
		}
		Image coinGiftBase = new Image(this.assets.coinGift1);
		coinGiftBase.setPosition(Layout.scaleX(575), Layout.scaleY(bottomBar.getHeight()+10));
		contentGroup.addActor(coinGiftBase);
		Image glowImage = new Image(this.assets.glow);
		glowImage.setScale(0.9f);
		// The glow is centred on the coin gift base, then shifted 27 scaled units left.
		glowImage.setPosition(coinGiftBase.getX()+coinGiftBase.getWidth()/2-glowImage.getWidth()/2-Layout.scaleX(27),
				coinGiftBase.getY()+coinGiftBase.getHeight()/2-glowImage.getHeight()/2);
		contentGroup.addActor(glowImage);
		// The glow is drawn over the base, so touch is disabled to keep it from taking taps.
		glowImage.setTouchable(Touchable.disabled);
		// The origin is set to the centre so the endless rotation turns in place.
		glowImage.setOrigin(glowImage.getWidth()/2, glowImage.getHeight()/2);
		// Each cycle jumps to alpha 0.6, fades to 0.2 over 0.2 s and rises to 0.4 over 0.2 s. A
		// second action turns the glow a full turn every 2 s.
		glowImage.addAction(Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.alpha(0.6f),Actions.alpha(0.2f,0.2f),Actions.alpha(0.4f,0.2f))));
		glowImage.addAction(Actions.repeat(RepeatAction.FOREVER,
				Actions.rotateBy(-360f,2f)));

		// Added after the glow, so the tappable coin gift is drawn on top of it.
		Image coinGiftImage = new Image(this.assets.coinGift);
		coinGiftImage.setScale(0.9f);
		coinGiftImage.addListener(new CoinGiftListener(this));
		coinGiftImage.setPosition(coinGiftBase.getX()+coinGiftBase.getWidth()/2-coinGiftImage.getWidth()/2
				, coinGiftBase.getY()+ coinGiftBase.getHeight()/2 - coinGiftImage.getHeight()/2 );
		contentGroup.addActor(coinGiftImage);

		// The rating popup
		if(!Events.isPromptDisabled()){
			Events.loadPromptTime();
			long now = System.currentTimeMillis();
			// 86400000 ms is 24 hours. The new time is saved before the popup is shown, so the
			// popup appears at most once per day.
			if (now - Config.lastDailyPromptTime > 86400000L) {
				Events.savePromptTime();
				this.ratingPopup = new RatingPopup(this, this.stage, this.contentGroup, this.assets.ratingText);
				this.ratingPopup.setShown(true);
			}
		}
		if (AssetLoader.appInfo.shouldShowBonus()) {
			// Runs once, 1 s after setup, on the shared daemon timer.
			timer.schedule(new BonusTimerTask(this), 1000);
		}

		// Both the AppConfig flag and the remote "isSilentDownload" value must allow the download.
		// The flag is then cleared, so it starts at most once while that flag stays false.
		if(AppConfig.silentDownload && AssetLoader.gameUnitListener.getConfig("isSilentDownload").equals("true")){
			if(AssetLoader.appInfo.canDownload()){
				AppConfig.silentDownload = false;
				Events.onSilentDownload();
				AssetLoader.appInfo.reportUmengEvent("silentDownload");
				AssetLoader.appInfo.downloadSilently(Config.downloadUrl);
			}
		}

		// Sound and fire animation play only on the first entry with the flag set, because the
		// flag is cleared at the end.
		if(AppConfig.playIntroEffect){
			SoundPlayer.play(Config.sounds.get("gun-leone12.mp3"));

			fireEffect = new FireEffect(EffectUnlocks.atlas, Config.effectDir, "fire");

			fireEffect.setPlayMode(1);
			fireEffect.start();
			// The animation starts at frame 17 rather than from the beginning.
			fireEffect.setFrame(17);

			fireEffect.setPosition(Layout.scaleX(675), Layout.scaleY(440));
			contentGroup.addActor(fireEffect);
			AppConfig.playIntroEffect = false;
		}
		// The gift button pulses between scale 1.0 and 1.1, taking 0.5 s each way.
		if(!GameState.giftClaimed){
			newYearGiftImage = new Image(this.assets.newYearGiftButton);
			newYearGiftImage.addListener(new NewYearListener(this));
			newYearGiftImage.setPosition(15, 100);
			contentGroup.addActor(newYearGiftImage);
			RepeatAction pulse = Actions.repeat(RepeatAction.FOREVER,Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),Actions.scaleTo(1.0f, 1.0f, 0.5f)));
			newYearGiftImage.addAction(pulse);
		}
		overImage = new Image(assets.qiriLibao);
		overImage.addListener(new QiriListener(this));
		overImage.setPosition(480, 360);
		overImage.setOrigin(overImage.getWidth() / 2, overImage.getHeight() / 2);
		contentGroup.addActor(overImage);
		// The same pulse as the gift button: up to 1.1 over 0.5 s, then back to 1.0 over 0.5 s,
		// forever.
		RepeatAction repeat = Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),
						Actions.scaleTo(1.0f, 1.0f, 0.5f)));
		overImage.addAction(repeat);
		// Presence of the key is enough to hide the icon; its value is not read.
		if (Events.getPreferences(".OVER").contains("OVER")) {
			overImage.setVisible(false);
			overImage.setTouchable(Touchable.disabled);
		}

		//保存daily item残数
		saveResidueCounts();

		// Needs Achievements.unlocked to have at least 22 entries, which is its size as set from
		// Config.rifles.
		if(pendingUnlock){
			Achievements.unlocked[21] = true;
			GameState.saveAchievements();
		}
	}
}
