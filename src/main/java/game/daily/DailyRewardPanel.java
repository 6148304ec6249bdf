/*
 * Seven-day login reward popup. The constructor reads saved progress from several preference
 * files, sets a DailyState by comparing the stored last day with today, and builds a hidden group
 * of seven day icons, a close button and a claim button. In mode 0 the state only records whether
 * a reward was ever claimed and whether that was today; mode 1 also keeps a login streak.
 * claimReward grants the reward for the current day index, advances and saves rewardCount, and
 * stores today as the last claim day.
 */
package game.daily;

import app.Config;
import app.Events;
import app.GameAssets;
import app.GameState;
import app.data.GearUnlocks;
import app.data.RoleUnlocks;
import app.ui.armory.MenuScreen;
import app.bridge.AssetLoader;
import app.bridge.Layout;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class DailyRewardPanel {

	/**
	 * Selects the progress rules: 0 uses the VS_1 flag and a same-day check, and 1 keeps a login
	 * streak; any other value builds nothing.
	 */
	private int mode = 0;
	public Group rootGroup;
	private Group contentGroup;
	private Image[] rewardIcons;
	private Image centerImage;
	/**
	 * Consecutive login days, read from and saved to the ".dailyNum" file; only mode 1 changes it.
	 */
	private int loginStreak;
	boolean isGotten;

	public DailyState state;

	/**
	 * Number of days already claimed. It is also the index of the next reward (0 to 6) and the
	 * count of icons refreshIcons dims, and it is stored under ".getDailyNum".
	 */
	public int rewardCount;
	/**
	 * True once any reward has been claimed; saved as key VS_1 in the file named by vsKey.
	 */
	boolean vsUnlocked;
	String vsKey;
	/**
	 * Today as "year-month-day" with integer fields, the form that checkSameDay and
	 * updateStateFromLastDay split on "-".
	 */
	String today;
	public Stage stage;
	private Group parentGroup;
	
	/**
	 * Day of the second-day claim, kept in memory and in the ".str_DayTwoDay" file.
	 */
	public static String savedTwoDayTime;

	// ==========================================
	// Constructors
	// ==========================================
	public DailyRewardPanel(Stage stage, Group parentGroup, String today) {
		this.rootGroup = new Group();
		this.state = DailyState.STATE_STYLE1_1;
		this.rewardCount = 0;
		this.isGotten = false;
		this.vsUnlocked = false;
		this.vsKey = ".VS_1";

		if (this.mode == 1) {
			this.today = today;
			int streak;
			Preferences dailyNumPrefs = Events.getPreferences(".dailyNum");
			// No streak on record means a first run: the state becomes STATE_1, and the saves
			// below create the records that later runs compare against.
			if (!dailyNumPrefs.contains("dailyNum")) {
				this.state = DailyState.STATE_1;
				streak = 0;
			} else {
				streak = dailyNumPrefs.getInteger("dailyNum");
			}

			this.loginStreak = streak;
			this.rewardCount = loadGetDailyNum();
			Preferences gottenPrefs = Events.getPreferences(".isGotten");
			boolean gotten;
			if (!gottenPrefs.contains("isGotten")) {
				gotten = false;
			} else {
				gotten = gottenPrefs.getBoolean("isGotten");
			}

			this.isGotten = gotten;
			if (this.state != DailyState.STATE_1) {
				this.updateStateFromLastDay();
			} else {
				this.saveDailyNum();
				this.saveLastDailyTime();
				this.saveGetDailyNum();
			}

			this.stage = stage;
			this.parentGroup = parentGroup;
			this.rootGroup.setVisible(false);
			this.stage.addActor(this.rootGroup);
			this.buildUi();
		} else if (this.mode == 0) {

			boolean unlocked;
			Preferences vsPrefs = Events.getPreferences(this.vsKey);
			if (!vsPrefs.contains("VS_1")) {
				this.state = DailyState.STATE_STYLE1_1;

				unlocked = false;
			} else {
				unlocked = vsPrefs.getBoolean("VS_1");
			}

			this.vsUnlocked = unlocked;

			this.today = today;
			this.rewardCount = loadGetDailyNum();
			// The same-day check needs a stored last day; claimReward writes VS_1 and
			// lastDailyTime together, so a true flag means one exists.
			if (this.vsUnlocked) {
				this.checkSameDay();
			} else {
				this.state = DailyState.STATE_STYLE1_1;
			}
			this.stage = stage;
			this.parentGroup = parentGroup;
			this.rootGroup.setVisible(false);
			this.stage.addActor(this.rootGroup);
			this.buildUi();
		}
	}

	/**
	 * Lays out the seven day icons in two rows, four and then three, with the claim button below
	 * the fourth icon, all inside contentGroup.
	 */
	private void buildUi() {
		this.rewardIcons = new Image[7];

		this.contentGroup = new Group();
		this.rootGroup.addActor(this.contentGroup);
		// 居中
		this.centerImage = new Image(GameAssets.getInstance().lingdi);
		this.centerImage.setPosition(Config.screenWidth / 2 - this.centerImage.getWidth() / 2.0F,
				Config.screenHeight / 2 - this.centerImage.getHeight() / 2.0F);
		this.contentGroup.addActor(this.centerImage);

		Image closeButton = new Image(
				GameAssets.getInstance().giftCloseButton);
		closeButton.setPosition(Layout.scaleX(85.0F), Layout.scaleY(405.0F));
		closeButton.addListener(new DailyCloseListener(this));
		this.contentGroup.addActor(closeButton);

		Image day1Icon = new Image(GameAssets.getInstance().day1);
		day1Icon.setPosition(Layout.scaleX(125.0F), Layout.scaleY(250.0F));
		this.contentGroup.addActor(day1Icon);
		this.rewardIcons[0] = day1Icon;

		Image day2Icon = new Image(GameAssets.getInstance().day2);
		day2Icon.setPosition(Layout.scaleX(265.0F), Layout.scaleY(250.0F));
		this.contentGroup.addActor(day2Icon);
		this.rewardIcons[1] = day2Icon;

		Image day3Icon = new Image(GameAssets.getInstance().day3);
		day3Icon.setPosition(Layout.scaleX(405.0F), Layout.scaleY(250.0F));
		this.contentGroup.addActor(day3Icon);
		this.rewardIcons[2] = day3Icon;

		Image day4Icon = new Image(GameAssets.getInstance().day4);
		day4Icon.setPosition(Layout.scaleX(545.0F), Layout.scaleY(250.0F));
		this.contentGroup.addActor(day4Icon);
		this.rewardIcons[3] = day4Icon;

		Image day5Icon = new Image(GameAssets.getInstance().day5);
		day5Icon.setPosition(Layout.scaleX(125.0F), Layout.scaleY(90.0F));
		this.contentGroup.addActor(day5Icon);
		this.rewardIcons[4] = day5Icon;

		Image day6Icon = new Image(GameAssets.getInstance().day6);
		day6Icon.setPosition(Layout.scaleX(265.0F), Layout.scaleY(90.0F));
		this.contentGroup.addActor(day6Icon);
		this.rewardIcons[5] = day6Icon;

		Image day7Icon = new Image(GameAssets.getInstance().day7);
		day7Icon.setPosition(Layout.scaleX(405.0F), Layout.scaleY(90.0F));
		this.contentGroup.addActor(day7Icon);
		this.rewardIcons[6] = day7Icon;

		Image getButton = new Image(GameAssets.getInstance().giftGetButtonAlt);
		getButton.setPosition(Layout.scaleX(535.0F), Layout.scaleY(150.0F));
		getButton.addListener(new DailyClickListener(this));
		// Sizes the button to a day icon's width plus 20; for example, a 100-wide icon and a
		// 60-wide button give scale 2, so the button draws 120 wide.
		getButton.setScale((day7Icon.getWidth() + 20.0F) / getButton.getWidth());
		this.contentGroup.addActor(getButton);
		// Starts collapsed to a point at the screen centre so that setOpen can grow it to full
		// size.
		this.contentGroup.setScale(0.0F, 0.0F);
		this.contentGroup.setOrigin(Config.screenWidth / 2, Config.screenHeight / 2);
		this.refreshIcons();
		String printString;
		if (mode == 1) {
			// Case numbers come from getStateOrdinalMap: 2 means no record, 3 a consecutive day
			// and 4 the same day. Any other state, including the STATE_STYLE1_1 left in place when
			// the days are not consecutive, resets the streak.
			switch (getStateOrdinalMap()[this.state.ordinal()]) {
			case 2:
				this.loginStreak = 0;
				printString = "无登录信息初始化...";
				break;
			case 3:
				this.loginStreak++;
				printString = "连续登录+1";
				break;
			case 4:
				printString = "今日已登录";
				break;
			default:
				this.loginStreak = 0;
				printString = "连续登录状态断开";
			}

			StringBuilder printStringBuilder = new StringBuilder(String.valueOf(printString));
			printString = printStringBuilder.append("   连续登录天数：")
					.append(this.loginStreak).append("                       今天的记录的日期是: ")
					.append(this.today)
					.toString();
			AssetLoader.appInfo.showToast(printString);
			// Streak, today, rewardCount and isGotten are written back so the next run compares
			// against this one.
			this.saveDailyNum();
			this.saveLastDailyTime();
			System.out.println("getDailyNum:" + this.rewardCount);
			this.saveGetDailyNum();
			Preferences gottenPrefs = Events.getPreferences(".isGotten");
			gottenPrefs.clear();
			gottenPrefs.putBoolean("isGotten", this.isGotten);
			gottenPrefs.flush();
		}

		this.refreshIcons();
	}

	/**
	 * Stores a number for one day index in its own file ".saveIsPaidDailyItem_N" under
	 * "ResidueId_N"; clear() removes anything else in that file first.
	 */
	public static void saveResidue(int rewardCount,int Id){
		final String day = ".saveIsPaidDailyItem_" + rewardCount;
		Preferences prerences = Events.getPreferences(
				day);
		prerences.clear();
		prerences.putInteger("ResidueId_"+rewardCount, Id);
		prerences.flush();
	}
	
	/**
	 * All days share one file, one key per day, so each day keeps its own flag.
	 */
	private static void saveDayPaid(int day,boolean isPaid){
		final String prefsName = ".saveIsPaidDailyItem";
		Preferences tod = Events.getPreferences(prefsName);
		tod.putBoolean("day"+day, isPaid);
		tod.flush();
	}

	/**
	 * Returns the flag saveDayPaid wrote for that day, or false when none was written.
	 */
	public static boolean isDayPaid(int day){
		final String prefsName = ".saveIsPaidDailyItem";
		boolean ispaid = false;
		Preferences tod = Events.getPreferences(prefsName);
		ispaid = !tod.contains("day"+day) ? false : tod.getBoolean("day"+day);
		return ispaid;
	}
	
	/**
	 * Dims icons 0 to rewardCount-1 to half-transparent black and never undims them. The array
	 * holds seven icons, so rewardCount has to stay within 0 to 7.
	 */
	final void refreshIcons() {
		for (int i = 0; i < this.rewardCount; ++i) {
			this.rewardIcons[i].getColor().set(0.0F, 0.0F, 0.0F, 0.5F);
		}

	}

	// Hands out the reward of the current day and stores the progress.
	static void claimReward(DailyRewardPanel panel) {
		// In STATE_STYLE1_1 (case 5) the cycle restarts at day 0; in mode 0 that is the state
		// before any claim.
		switch (getStateOrdinalMap()[panel.state.ordinal()]) {
		case 5:
			panel.rewardCount = 0;
			break;
		}

		panel.vsUnlocked = true;
		panel.isGotten = true;
		int rewardCount = panel.rewardCount;
		// For each day that unlocks gear or a role, saveDayPaid first records whether the item was
		// already unlocked before this claim; then the unlock is set and saved.
		if(rewardCount==0){
			if(GearUnlocks.unlocked[8]==true){
				saveDayPaid(rewardCount, true);
			}else{
				saveDayPaid(rewardCount, false);
			}
			GearUnlocks.unlocked[8] = true;
			 GameState.saveGear();
			saveResidue(rewardCount, 3);
			AssetLoader.appInfo.showMessage("领取三级跳（三场）成功，请到装备区装备道具哦~");
		}else if(rewardCount==1){
			if(RoleUnlocks.unlocked[4]==true){
				saveDayPaid(rewardCount, true);
			}else{
				saveDayPaid(rewardCount, false);
			}
			
			savedTwoDayTime = panel.today;
			Preferences tod = Events.getPreferences(".str_DayTwoDay");
			tod.clear();
			tod.putString("str_DayTwoDay", savedTwoDayTime);
			tod.flush();
			 RoleUnlocks.unlocked[4] = true;
			 GameState.saveRoles();
			 saveResidue(rewardCount, 1);
		}else if(rewardCount==2){
			if(GearUnlocks.unlocked[6]==true){
				saveDayPaid(rewardCount, true);
			}else{
				saveDayPaid(rewardCount, false);
			}
			GearUnlocks.unlocked[6] = true;
			 GameState.saveGear();
			 saveResidue(rewardCount, 2);
			 AssetLoader.appInfo.showMessage("领取火箭喷射（二场）成功，请到装备区装备道具哦~");
		}else if(rewardCount==3){
			 saveResidue(rewardCount, 10);
		}else if(rewardCount==4){
			 GameState.setItemStock(GameState.itemStock.get() + 2);
		}else if(rewardCount==5){
			 GameState.setGunGodStock(GameState.gunGodStock.get() + 3);
		}else if(rewardCount==6){
			 GameState.updateGold(GameState.gold.get() + 2000);
			 GameState.updateDiamonds(GameState.diamonds.get() + 5000);
			 // Last day: marks the whole cycle done in ".OVER", closes the panel and hides the
			 // menu's overImage when it exists.
			 Preferences ove = Events.getPreferences(".OVER");
				ove.clear();
				ove.putBoolean("OVER", true);
				ove.flush();
			 panel.setOpen(false);
			 AssetLoader.appInfo.showMessage("本轮游戏礼包已经全部领取完毕，敬请期待更多活动~");
			 if(MenuScreen.overImage!=null){
			     MenuScreen.overImage.setVisible(false);
			     MenuScreen.overImage.setTouchable(Touchable.disabled);
			 }
		}
		// Advancing after the grant makes rewardCount the index of the next day; after day 6 it
		// becomes 7.
		panel.rewardCount = panel.rewardCount + 1;
		panel.saveGetDailyNum();
		
		Preferences vsPrefs = Events.getPreferences(panel.vsKey);
		vsPrefs.clear();
		vsPrefs.putBoolean("VS_1", panel.vsUnlocked);
		vsPrefs.flush();
		// Saving today as the last claim day lets checkSameDay report STATE_STYLE1_2 on a later
		// run the same day, and the click listener refuses claims in that state.
		panel.saveLastDailyTime();	
		MenuScreen.loadResidueCounts();
	}

	/**
	 * Sets STATE_STYLE1_2 when the stored last day equals today in all three fields, and
	 * STATE_STYLE1_3 otherwise. Both strings must split into at least three integers, or parsing
	 * throws.
	 */
	private void checkSameDay() {
		String lastDay = this.loadLastDailyTime();
		String[] lastParts = lastDay.split("-");
		String[] todayParts = this.today.split("-");
		int[] last = new int[3];
		int[] now = new int[3];

		for (int i = 0; i < 3; i++) {
			last[i] = Integer.parseInt(lastParts[i]);
			now[i] = Integer.parseInt(todayParts[i]);
		}

		if (now[2] - last[2] == 0 && now[1] - last[1] == 0
				&& now[0] - last[0] == 0) {
			this.state = DailyState.STATE_STYLE1_2;
		} else {
			this.state = DailyState.STATE_STYLE1_3;
		}

	}

	/**
	 * Sets STATE_2 when today is the day after the stored day and STATE_3 when it is the same day;
	 * otherwise the state stays as it was.
	 */
	private void updateStateFromLastDay() {
		String lastDay = this.loadLastDailyTime();
		String[] lastParts = lastDay.split("-");
		String[] todayParts = this.today.split("-");
		int[] last = new int[3];
		int[] now = new int[3];

		for (int i = 0; i < 3; ++i) {
			last[i] = Integer.parseInt(lastParts[i]);
			now[i] = Integer.parseInt(todayParts[i]);
		}

		System.out.println("LastDay:" + lastDay);
		System.out.println("Today:" + this.today);
		if (now[2] - last[2] == 1 && now[1] - last[1] == 0
				&& now[0] - last[0] == 0) {
			this.state = DailyState.STATE_2;
		} else {
			// consecutive days across a month boundary
			if (now[0] - last[0] == 0 && now[1] - last[1] == 1) {
				// These months follow a 31-day month, so going from day 31 to day 1 gives a day
				// difference of -30.
				if (now[1] == 2 || now[1] == 4 || now[1] == 6
						|| now[1] == 8 || now[1] == 9 || now[1] == 11) {
					if (now[2] - last[2] == -30) {
						this.state = DailyState.STATE_2;
						return;
					}
				} else if (now[1] == 3) {
					// March follows February. In a common year, day 28 to day 1 gives -27; in a
					// leap year, day 29 to day 1 gives -28. A year divisible by 100 but not by 400
					// counts as common.
					if ((now[0] % 4 != 0 || now[0] % 100 == 0)
							&& now[0] % 400 != 0) {
						if (now[2] - last[2] == -27) {
							this.state = DailyState.STATE_2;
							return;
						}
					} else if (now[2] - last[2] == -28) {
						this.state = DailyState.STATE_2;
						return;
					}
				} else if (now[2] - last[2] == -29) {
					// The remaining months follow a 30-day month, so going from day 30 to day 1
					// gives -29.
					this.state = DailyState.STATE_2;
					return;
				}
			}

			// Year change: going from the 31st of month 12 to the 1st of month 1 gives differences
			// of +1 for the year, -11 for the month and -30 for the day.
			if (now[0] - last[0] == 1 && now[1] - last[1] == -11
					&& now[2] - last[2] == -30) {
				this.state = DailyState.STATE_2;
			} else if (now[2] - last[2] == 0 && now[1] - last[1] == 0
					&& now[0] - last[0] == 0) {
				this.state = DailyState.STATE_3;
			}
		}

	}

	/**
	 * Each save clears its file before writing, so every file holds only its one key.
	 */
	private void saveDailyNum() {
		Preferences prefs = Events.getPreferences(".dailyNum");
		prefs.clear();
		prefs.putInteger("dailyNum", this.loginStreak);
		prefs.flush();
	}

	final void saveGetDailyNum() {
		Preferences prefs = Events.getPreferences(".getDailyNum");
		prefs.clear();
		prefs.putInteger("getDailyNum", this.rewardCount);
		prefs.flush();
	}

	final void saveLastDailyTime() {
		Preferences prefs = Events.getPreferences(".lastDailyTime");
		prefs.clear();
		prefs.putString("lastDailyTime", this.today);
		prefs.flush();
	}

	private static String loadLastDailyTime() {
		Preferences prefs = Events.getPreferences(".lastDailyTime");
		return !prefs.contains("lastDailyTime") ? "" : prefs
				.getString("lastDailyTime");
	}

	/**
	 * Returns 0 when nothing was saved, so a first run starts at day 0.
	 */
	private static int loadGetDailyNum() {
		Preferences prefs = Events.getPreferences(".getDailyNum");
		boolean hasKey = prefs.contains("getDailyNum");
		return !hasKey ? 0 : prefs.getInteger("getDailyNum");
	}

	/**
	 * Builds, on first use, a table from each DailyState ordinal to the case numbers the switches
	 * use, then caches it. A state not listed maps to 0 and so reaches the default branch.
	 */
	static int[] getStateOrdinalMap() {
		int[] map = stateOrdinalMap;
		if (stateOrdinalMap == null) {
			map = new int[DailyState.values().length];

			try {
				map[DailyState.STATE_1.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_2.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_3.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_INIT.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_STYLE1_1.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_STYLE1_2.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				map[DailyState.STATE_STYLE1_3.ordinal()] = 7;
			} catch (NoSuchFieldError e) {

			}

			stateOrdinalMap = map;
		}
		return map;
	}

	/**
	 * Opening grows contentGroup to full size over 0.2 seconds and blocks touches on parentGroup.
	 * Closing only hides the panel and leaves the scale at 1, so a later open shows it at full
	 * size at once.
	 */
	public final void setOpen(boolean open) {
		if (open) {
			this.rootGroup.setVisible(true);
			this.contentGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
			this.rootGroup.setTouchable(Touchable.enabled);
			if (this.parentGroup != null) {
				this.parentGroup.setTouchable(Touchable.disabled);
			}
		} else {
			this.rootGroup.setVisible(false);
			this.rootGroup.setTouchable(Touchable.disabled);
			if (this.parentGroup != null) {
				this.parentGroup.setTouchable(Touchable.enabled);
			}
		}
	}

	private static int[] stateOrdinalMap = null;
}
