/*
 * Builds a full-screen armory on the opener's stage where the player browses rifles, pistols,
 * items and roles, sees prices and stats, buys with gold or diamonds, equips a choice, or tries a
 * weapon in a match. The constructor resets the loadout fields in Config, loads GameState, lays
 * out the currency bar, price area, stat bars and description box, then fills four scroll panes
 * and calls showTab. Listener objects built with this panel receive taps and reach switchTab, the
 * select methods, equip and startGame. Equipping something still locked goes to confirmPurchase,
 * and a confirmed or paid purchase ends in completePurchase, which charges, unlocks, saves and
 * runs equip again. selectIndex, goldPrice, diamondPrice and goldPurchase are shared state that a
 * select method must fill before equip or a purchase reads them.
 */
package app.ui.armory;

import app.BaseScreen;
import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.NumberDisplay;
import app.PurchaseListener;
import app.Refreshable;
import app.StatBar;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.bridge.Platform;
import app.data.Achievements;
import app.data.GearUnlocks;
import app.data.Loadout;
import app.data.Profile;
import app.data.RoleUnlocks;
import app.world.actor.BadgeView;
import app.world.actor.CardView;
import app.world.actor.GunItem;
import app.splash.ArmoryCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public final class ArmoryPanel
        implements Refreshable, PurchaseListener {
    GameAssets assets = GameAssets.getInstance();
    /**
     * Parent of every actor this panel builds, so hiding, clearing or removing it affects the
     * whole panel at once.
     */
    public Group root = new Group();
    /**
     * Holds the price background, both price labels and their two captions.
     */
    private Group priceGroup = new Group();
    /**
     * Holds the description box; showTab shows it for tabs 3 and 4 in place of statsGroup.
     */
    private Group propInfoGroup = new Group();
    /**
     * Holds at most one actor, previewActor, which setPreview swaps out on each selection.
     */
    private Group previewGroup;
    private Image equipButton;
    private Image equippedImage;
    private Image testButton;
    private StatBar firstStatBar;
    private StatBar secondStatBar;
    Stage stage;
    private StatBar thirdStatBar;
    private StatBar fourthStatBar;
    BaseScreen screen;
    NumberDisplay goldDisplay;
    NumberDisplay diamondDisplay;
    private StatBar fifthStatBar;
    private Label nameLabel;
    private Label descriptionLabel;
    Image coinBg;
    private Label goldPriceLabel;
    Image diamondBg;
    private Label diamondPriceLabel;
    private Image rifleTab;
    private Image pistolTab;
    private Image propTab;
    private Image roleTab;
    private Group statsGroup;
    private Image statsText;
    /**
     * 1 rifles, 2 pistols, 3 items, 4 roles. It picks the unlock array in equip and
     * completePurchase, the icon array in selectGun and the x slot in previewX.
     */
    int tabType = 1;
    /**
     * Indexed by tab minus one: 0 rifles, 1 pistols, 2 items, 3 roles, filled by the four build
     * methods.
     */
    private ScrollPane[] panes = new ScrollPane[4];
    private Actor previewActor;
    /**
     * Unscaled preview x per tabType minus one; for example tabType 3 reads 550 before
     * Layout.scaleX.
     */
    private float[] previewX = {500.0F, 500.0F, 550.0F, 590.0F};
    private ScrollPane riflePane;
    private ScrollPane pistolPane;
    private ScrollPane propPane;
    private ScrollPane rolePane;
    /**
     * For guns and roles this is the position in the list; for items selectItem turns it into the
     * index in Config.items.
     */
    int selectIndex;
    /**
     * confirmPurchase leaves this true and sets it false only when it opens the dialog for missing
     * funds.
     */
    boolean affordable;
    GunItem selectedGun;
    private int goldPrice;
    /**
     * Chooses the currency: when true only goldPrice is shown and charged, otherwise only
     * diamondPrice.
     */
    boolean goldPurchase;
    int diamondPrice;
    /**
     * Optional; updateBalance notifies it only when it is not null.
     */
    public ArmoryCallback callback;

    /**
     * type is the tab to open (1 to 4), opener supplies the stage and receives focus changes, and
     * returnTarget is stored in the static Profile field rather than on this panel.
     */
    public ArmoryPanel(int type, BaseScreen opener, int returnTarget) {
        tabType = type;
        stage = opener.stage;
        screen = opener;
        Profile.returnTarget = returnTarget;
        setShown(true);
        Config.gameMode = 5;
        // Pistol 0 and rifle -1 are the starting loadout; no list index equals -1, so selectGun's
        // rifle comparison is false until a rifle is equipped.
        Config.playerPistolID = 0;
        Config.playerRifleID = -1;
        // Must run before goldDisplay and diamondDisplay read GameState.gold and
        // GameState.diamonds below.
        GameState.load();
        stage.addActor(root);
        previewGroup = new Group();
        Image image = new Image(assets.loading);
        // Dims the backdrop to half brightness on each colour channel.
        image.getColor().set(0.5F, 0.5F, 0.5F, 1.0F);
        root.addActor(image);
        image = new Image(GameAssets.getInstance().backButton);
        image.addListener(new BackClickListener(this));
        image.setPosition(Layout.scaleX(10.0F), Layout.scaleY(428.0F));
        root.addActor(image);

        image = new Image(GameAssets.getInstance().titleGoldBg);
        image.setPosition(Layout.scaleX(350.0F), Layout.scaleY(425.0F));
        root.addActor(image);

        image = new Image(GameAssets.getInstance().addButton);
        image.setPosition(Layout.scaleX(516.0F), Layout.scaleY(422.0F));
        image.addListener(new GoldBuyListener(this));
        root.addActor(image);

        goldDisplay = new NumberDisplay(GameAssets.getInstance().numberFontAtlas.findRegion("num02"), 8);
        goldDisplay.setPosition(Layout.scaleX(400.0F), Layout.scaleY(438.0F));
        goldDisplay.setValue(GameState.gold.get());
        root.addActor(goldDisplay);

        image = new Image(GameAssets.getInstance().titleJewelBg);
        image.setPosition(Layout.scaleX(580.0F), Layout.scaleY(425.0F));
        root.addActor(image);

        image = new Image(GameAssets.getInstance().addButton);
        image.setPosition(Layout.scaleX(745.0F), Layout.scaleY(422.0F));
        image.addListener(new DiamondBuyListener(this));
        root.addActor(image);

        diamondDisplay = new NumberDisplay(GameAssets.getInstance().numberFontAtlas.findRegion("num02"), 8);
        diamondDisplay.setPosition(Layout.scaleX(630.0F), Layout.scaleY(438.0F));
        diamondDisplay.setValue(GameState.diamonds.get());
        root.addActor(diamondDisplay);

        Image bottomImage = new Image(GameAssets.getInstance().weaponStoreBg);
        // Centers horizontally: half the stage width minus half the image width, so a 800 wide
        // stage and 700 wide image give x 50.
        bottomImage.setPosition(stage.getWidth() / 2.0F - bottomImage.getWidth() / 2.0F, Layout.scaleY(5.0F));
        root.addActor(bottomImage);

        this.equipButton = new Image(GameAssets.getInstance().equipButton);
        // The equip button and the equipped image share this spot; setEquipped keeps exactly one
        // of them visible.
        this.equipButton.setPosition(445.0F, 230.0F);
        this.equipButton.addListener(new EquipClickListener(this));
        root.addActor(this.equipButton);

        this.equippedImage = new Image(GameAssets.getInstance().equipedButton);
        this.equippedImage.setPosition(445.0F, 230.0F);
        root.addActor(this.equippedImage);
        this.equippedImage.setVisible(false);

        this.testButton = new Image(GameAssets.getInstance().testButton);
        this.testButton.setPosition(Layout.scaleX(650.0F), Layout.scaleY(230.0F));
        // showTab shows this button only on the two gun tabs.
        this.testButton.addListener(new ConfirmClickListener(this));
        root.addActor(this.testButton);

        float tabGap = Layout.scaleX(4.0F);
        float tabY = Layout.scaleY(375.0F);

        this.rifleTab = new Image(this.assets.rifleButton);
        // Starts darkened as the selected tab; showTab resets all four tints and darkens the
        // chosen one again.
        this.rifleTab.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
        this.rifleTab.addListener(new GunTabListener(this));
        this.rifleTab.setPosition(Layout.scaleX(58.0F), tabY);
        root.addActor(this.rifleTab);

        this.pistolTab = new Image(this.assets.pistolButton);
        this.pistolTab.addListener(new AuxTabListener(this));
        // Each tab is placed right after the previous one plus tabGap. The tabs must be
        // created in this order because each reads the previous tab's x and width.
        this.pistolTab.setPosition(this.rifleTab.getX() + this.rifleTab.getWidth() + tabGap, tabY);
        root.addActor(this.pistolTab);

        this.propTab = new Image(this.assets.propButton);
        this.propTab.addListener(new GearTabListener(this));
        this.propTab.setPosition(this.pistolTab.getX() + this.pistolTab.getWidth() + tabGap, tabY);
        root.addActor(this.propTab);

        this.roleTab = new Image(this.assets.roleSelectButton);
        this.roleTab.addListener(new RoleTabListener(this));
        this.roleTab.setPosition(tabGap + (this.propTab.getX() + this.propTab.getWidth()), tabY);
        root.addActor(this.roleTab);
        // Added after the tabs, so its actors draw above the earlier children of root.
        root.addActor(priceGroup);

        Image priceBg = new Image(GameAssets.getInstance().weaponBottomBg);
        priceBg.setPosition(Layout.scaleX(416.0F), Layout.scaleY(15.0F));
        priceGroup.addActor(priceBg);
        this.coinBg = new Image(GameAssets.getInstance().weaponStoreCoinBg);
        this.coinBg.setPosition(Layout.scaleX(416.0F), Layout.scaleY(19.0F));
        priceGroup.addActor(this.coinBg);
        this.goldPriceLabel = new Label("0", new LabelStyle(GameAssets.getInstance().font, Color.WHITE));
        // Centered over coinBg using the width of the initial "0"; later setText calls leave the x
        // unchanged, so longer prices grow to the right.
        this.goldPriceLabel.setPosition(this.coinBg.getX() + this.coinBg.getWidth() / 2.0F - this.goldPriceLabel.getTextBounds().width / 2.0F, Layout.scaleY(35.0F));
        this.goldPriceLabel.setTouchable(Touchable.disabled);
        priceGroup.addActor(this.goldPriceLabel);
        this.diamondBg = new Image(GameAssets.getInstance().weaponStoreDiamondBg);
        this.diamondBg.setPosition(Layout.scaleX(590.0F), Layout.scaleY(19.0F));
        priceGroup.addActor(this.diamondBg);
        LabelStyle diamondPriceStyle = new LabelStyle(GameAssets.getInstance().font, Color.WHITE);
        this.diamondPriceLabel = new Label("0", diamondPriceStyle);
        this.diamondPriceLabel.setPosition(this.diamondBg.getX() + this.diamondBg.getWidth() / 2.0F - this.diamondPriceLabel.getTextBounds().width / 2.0F, Layout.scaleY(35.0F));
        this.diamondPriceLabel.setTouchable(Touchable.disabled);
        priceGroup.addActor(this.diamondPriceLabel);
        LabelStyle goldCaptionStyle = new LabelStyle(GameAssets.getInstance().font, Color.BLACK);
        Label goldCaption = new Label("金币购买", goldCaptionStyle);
        goldCaption.setFontScale(1.2F);
        // Centered on the gold price label's own midpoint, while the diamond caption below centers
        // on diamondBg.
        goldCaption.setPosition(this.goldPriceLabel.getX() + this.goldPriceLabel.getWidth() / 2.0F - goldCaption.getTextBounds().width / 2.0F, Layout.scaleY(70.0F));
        goldCaption.setTouchable(Touchable.disabled);
        priceGroup.addActor(goldCaption);
        LabelStyle diamondCaptionStyle = new LabelStyle(GameAssets.getInstance().font, Color.BLACK);
        Label diamondCaption = new Label("钻石购买", diamondCaptionStyle);
        diamondCaption.setFontScale(1.2F);
        diamondCaption.setPosition(this.diamondBg.getX() + this.diamondBg.getWidth() / 2.0F - diamondCaption.getTextBounds().width / 2.0F, Layout.scaleY(70.0F));
        diamondCaption.setTouchable(Touchable.disabled);
        priceGroup.addActor(diamondCaption);
        LabelStyle textStyle = new LabelStyle(this.assets.font, Color.BLUE);
        this.nameLabel = new Label("GUN NAME", textStyle);
        this.nameLabel.setPosition(Layout.scaleX(450.0F), Layout.scaleY(325.0F));
        root.addActor(this.nameLabel);

        root.addActor(propInfoGroup);
        image = new Image(GameAssets.getInstance().propsInfoBg);
        image.setPosition(Layout.scaleX(413.0F), Layout.scaleY(113.0F));
        this.propInfoGroup.addActor(image);

        textStyle = new LabelStyle(this.assets.font, Color.WHITE);
        this.descriptionLabel = new Label("", textStyle);
        this.descriptionLabel.setPosition(Layout.scaleX(423.0F), Layout.scaleY(185.0F));
        this.descriptionLabel.setColor(Color.YELLOW);
        // Wraps at the scaled 329 width, with text anchored to the top left of the box.
        this.descriptionLabel.setWrap(true);
        this.descriptionLabel.setWidth(Layout.scaleX(329.0F));
        this.descriptionLabel.setAlignment(Align.top | Align.left, Align.left);
        this.propInfoGroup.addActor(descriptionLabel);
        // Shown by showTab only on the gun tabs, where selectGun fills its bars.
        this.statsGroup = new Group();
        root.addActor(statsGroup);

        this.statsText = new Image(GameAssets.getInstance().weaponInfoText);
        this.statsText.setPosition(Layout.scaleX(430.0F), Layout.scaleY(113.0F));
        this.statsGroup.addActor(this.statsText);
        // The five bars stack upward by barStep from barY; at scale 1 they sit at y 196, 176, 156,
        // 136 and 116, first bar on top.
        float barX = Layout.scaleX(486.0F);
        float barY = Layout.scaleY(116.0F);
        float barStep = Layout.scaleY(20.0F);

        image = new Image(GameAssets.getInstance().weaponBarBg);
        // Each track sits 2 units left of its bar so the bar fits inside it.
        image.setPosition(barX - 2.0F, barY + barStep * 4.0F);
        statsGroup.addActor(image);
        this.firstStatBar = new StatBar(this.statsGroup, this.assets.weaponBar, barX, barY + barStep * 4.0F);
        // Placeholder values; selectGun sets all five bars on every gun selection.
        this.firstStatBar.setValue(1.0F);

        image = new Image(GameAssets.getInstance().weaponBarBg);
        image.setPosition(barX - 2.0F, barY + barStep * 3.0F);
        statsGroup.addActor(image);
        this.secondStatBar = new StatBar(this.statsGroup, this.assets.weaponBar, barX, barY + barStep * 3.0F);
        this.secondStatBar.setValue(0.5F);

        image = new Image(GameAssets.getInstance().weaponBarBg);
        image.setPosition(barX - 2.0F, barY + barStep * 2.0F);
        statsGroup.addActor(image);
        this.thirdStatBar = new StatBar(this.statsGroup, this.assets.weaponBar, barX, barY + barStep * 2.0F);
        this.thirdStatBar.setValue(0.5F);

        image = new Image(GameAssets.getInstance().weaponBarBg);
        image.setPosition(barX - 2.0F, barY + barStep * 1.0F);
        statsGroup.addActor(image);
        this.fourthStatBar = new StatBar(this.statsGroup, this.assets.weaponBar, barX, barY + barStep * 1.0F);
        this.fourthStatBar.setValue(0.5F);

        image = new Image(GameAssets.getInstance().weaponBarBg);
        image.setPosition(barX - 2.0F, barY + barStep * 0.0F);
        statsGroup.addActor(image);
        this.fifthStatBar = new StatBar(this.statsGroup, this.assets.weaponBar, barX, barY + barStep * 0.0F);
        this.fifthStatBar.setValue(0.5F);

        // Added last so the preview draws above every other child of root.
        root.addActor(previewGroup);
        // All four lists must exist before showTab, which reads every entry of panes and each
        // pane's widget.
        this.buildRifleList();
        this.buildPistolList();
        this.buildPropList();
        this.buildRoleList();
        this.showTab(tabType);
    }

    /**
     * Resets all tab tints, shows only panes[tab - 1], darkens the chosen tab, switches between
     * stats and description and selects entry 0. It does not write tabType, and a tab outside 1 to
     * 4 leaves every pane hidden with nothing selected.
     */
    private void showTab(int tab) {
        this.rifleTab.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        this.propTab.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        this.roleTab.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        this.pistolTab.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        int i1 = 0;
        while (i1 < this.panes.length) {
            if (tab - 1 == i1) {
                this.panes[i1].setVisible(true);
            } else {
                this.panes[i1].setVisible(false);
            }
            i1++;
        }
        switch (tab) {
            case 1:
                this.rifleTab.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
                this.statsGroup.setVisible(true);
                this.propInfoGroup.setVisible(false);
                this.testButton.setVisible(true);
                // Preselects entry 0, so the list must hold at least one child or selectGun finds
                // nothing.
                selectGun(0, (Group) this.riflePane.getWidget());
                break;
            case 2:
                this.pistolTab.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
                this.statsGroup.setVisible(true);
                this.propInfoGroup.setVisible(false);
                this.testButton.setVisible(true);
                selectGun(0, (Group) this.pistolPane.getWidget());
                break;
            case 3:
                this.propTab.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
                this.statsGroup.setVisible(false);
                this.propInfoGroup.setVisible(true);
                this.testButton.setVisible(false);
                selectItem(0, (Group) this.propPane.getWidget());
                break;
            case 4:
                this.roleTab.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
                this.statsGroup.setVisible(false);
                this.propInfoGroup.setVisible(true);
                this.testButton.setVisible(false);
                selectRole(0, (Group) this.rolePane.getWidget());
                break;
            default:
                break;
        }
    }

    /**
     * index must be a child position in group; that child becomes selectedGun at scale 1.2 while
     * every other child returns to 1.0, then its prices, name, equipped state, stat bars and
     * preview are copied onto the panel.
     */
    final void selectGun(int index, Group group) {
        GunItem selected = null;
        int i1 = 0;
        while (i1 < group.getChildren().size) {
            GunItem child = (GunItem) group.getChildren().get(i1);
            if (i1 != index) {
                child.setScale(1.0F);
            } else {
                selected = child;
            }
            i1++;
        }
        this.selectedGun = selected;
        this.selectIndex = index;
        this.diamondPrice = selected.diamondPrice;
        this.goldPrice = selected.goldPrice;
        selected.setScale(1.2F);
        this.nameLabel.setText(selected.name);
        this.goldPurchase = selected.goldPurchase;

        System.out.println("select =   " + this.selectIndex);
        // The active currency shows its price at full alpha and the other shows "--/--" on a
        // half-transparent background; a gold item priced 1500 shows "1500" over the coin.
        if (this.goldPurchase) {
            this.goldPriceLabel.setText("" + selected.goldPrice);
            this.diamondPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
        } else {
            this.diamondPriceLabel.setText("" + selected.diamondPrice);
            this.goldPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Type 0 items are compared with the equipped pistol ID, all others with the equipped
        // rifle ID.
        if (selected.type == 0) {
            setEquipped(Config.playerPistolID == this.selectIndex);
        } else {
            setEquipped(Config.playerRifleID == this.selectIndex);
        }
        // Each stat is scaled toward 0 to 1: damage 20 gives 0.5, ammo 100 gives 0.5, reloadTime
        // 0.5 gives 1 - 0.45 = 0.55, and mobility 2 gives 0.5.
        this.firstStatBar.setValue(selected.damage / 40.0F);
        this.secondStatBar.setValue(selected.accuracy / 40.0F);
        this.thirdStatBar.setValue(selected.ammo / 200.0F);
        this.fourthStatBar.setValue(1.0F - selected.reloadTime * 0.9F);
        this.fifthStatBar.setValue(selected.mobility / 4.0F);

        Image preview = null;
        // The icon array comes from tabType and selectIndex, not from the group passed in.
        if (this.tabType == 1) {
            preview = new Image(this.assets.rifleIcons[this.selectIndex]);
        } else if (this.tabType == 2) {
            preview = new Image(this.assets.pistolIcons[this.selectIndex]);
        }
        setPreview(preview);
    }

    /**
     * Removes the current preview from previewGroup, then places the new actor at the scaled
     * previewX slot for tabType and y 250; tabType 4 puts it at x 590 before scaling.
     */
    private void setPreview(Actor actor) {
        if (this.previewGroup != null) {
            this.previewGroup.removeActor(this.previewActor);
        }
        this.previewActor = actor;
        actor.setPosition(Layout.scaleX(this.previewX[(this.tabType - 1)]), Layout.scaleY(250.0F));
        this.previewGroup.addActor(this.previewActor);
    }

    /**
     * Same selection flow as selectGun for role cards, but the scale is set inside the loop, the
     * description box is filled, and the preview is a new CardView built from the chosen card so
     * the list card stays in its table.
     */
    final void selectRole(int index, Group group) {
        CardView selected = null;
        int i1 = 0;
        while (i1 < group.getChildren().size) {
            CardView child = (CardView) group.getChildren().get(i1);
            if (i1 != index) {
                child.setScale(1.0F);
            } else {
                selected = child;
                selected.setScale(1.2F);
            }
            i1++;
        }
        this.selectIndex = index;
        this.diamondPrice = selected.diamondPrice;
        this.goldPrice = selected.goldPrice;
        this.goldPurchase = selected.goldPurchase;

        System.out.println("select =   " + this.selectIndex);
        if (this.goldPurchase) {
            this.goldPriceLabel.setText("" + selected.goldPrice);
            this.diamondPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
        } else {
            this.diamondPriceLabel.setText("" + selected.diamondPrice);
            this.goldPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Equipped state compares the list position directly with Config.playerRoleID.
        setEquipped(Config.playerRoleID == this.selectIndex);
        this.nameLabel.setText(selected.name);
        this.descriptionLabel.setText(selected.getDescription());
        setPreview(new CardView(selected));
    }

    // Entry point used by the tab listeners.
    static void switchTab(ArmoryPanel panel, int tab) {
        panel.showTab(tab);
    }

    /**
     * Shows the equip button when the selection is not equipped and the equipped image when it is.
     */
    private void setEquipped(boolean equipped) {
        this.equipButton.setVisible(!equipped);
        this.equippedImage.setVisible(equipped);
    }

    /**
     * Decides what happens when equip finds the selection locked. Gold short with at least 6000
     * diamonds only shows a toast; gold short otherwise opens the funds dialog with affordable
     * false; a gold price of 0 buys at once; any other case asks for confirmation in a
     * ConfirmDialog.
     */
    private void confirmPurchase() {
        this.affordable = true;
        String str = "";
        if (this.goldPurchase) {
            // Example: gold 500, price 800, diamonds 7000 gives the toast and no dialog; with
            // diamonds 100 the dialog opens instead.
            if (GameState.gold.get() < this.goldPrice) {
                if (GameState.diamonds.get() >= 6000) {
                    AssetLoader.appInfo.showToast("您的金币不足，请到金币商店兑换足够的金币来购买！");
                } else {
                    str = "军火资金不足\n是否充入足够资金领取此装备";
                    this.affordable = false;
                    new ConfirmDialog(this, this.stage, this.root, str).setShown(true);
                }
            } else if (this.goldPrice == 0) {
                completePurchase();
            } else {
                str = "是否花费" + this.goldPrice + "金币获得此装备？";
                new ConfirmDialog(this, this.stage, this.root, str).setShown(true);
            }
        } else if (GameState.diamonds.get() < this.diamondPrice) {
            str = "军火资金不足\n是否充入足够资金领取此装备";
            this.affordable = false;
            new ConfirmDialog(this, this.stage, this.root, str).setShown(true);
        } else {
            str = "是否花费" + this.diamondPrice + "钻石获得此装备？";
            new ConfirmDialog(this, this.stage, this.root, str).setShown(true);
        }
    }

    /**
     * index is the entry's position in the item table, which skips some types, so the entry's
     * typeId is searched in Config.items to set selectIndex. Example: typeIds 0, 1, 2, 3 give
     * table entries 1 and 3, and choosing position 1 sets selectIndex 3. If no typeId matches,
     * selectIndex keeps its previous value.
     */
    final void selectItem(int index, Group group) {
        BadgeView selected = null;
        int i1 = 0;
        while (i1 < group.getChildren().size) {
            BadgeView child = (BadgeView) group.getChildren().get(i1);
            if (i1 != index) {
                child.setScale(1.0F);
            } else {
                selected = child;
            }
            i1++;
        }
        selected.setScale(1.2F);
        // The list skips some item types, so look up the index in the full item list.
        int i2 = 0;
        while (i2 < Config.items.size()) {
            // The first item whose typeId matches wins, so duplicate typeIds in Config.items all
            // resolve to the earliest one.
            if (selected.typeId == Config.items.get(i2).typeId) {
                this.selectIndex = i2;
                break;
            }
            i2++;
        }
        System.out.println("select =   " + this.selectIndex);
        System.out.println("ItemData.itemPaid[selectIndex] =   " + GearUnlocks.unlocked[this.selectIndex]);
        this.diamondPrice = selected.diamondPrice;
        this.goldPrice = selected.goldPrice;
        this.goldPurchase = selected.goldPurchase;
        if (this.goldPurchase) {
            this.goldPriceLabel.setText("" + selected.goldPrice);
            this.diamondPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
        } else {
            this.diamondPriceLabel.setText("" + selected.diamondPrice);
            this.goldPriceLabel.setText("--/--");
            this.coinBg.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.diamondBg.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        System.out.println("GameData.playerItemID = " + Config.playerItemID + "      selectIndex = " + this.selectIndex);
        if (Config.playerItemID == this.selectIndex) {
            setEquipped(true);
        } else {
            setEquipped(false);
        }
        // texts[3] fills the name and texts[1] the description.
        this.nameLabel.setText(selected.texts[3]);
        this.descriptionLabel.setText(selected.texts[1]);
        // The icon uses the table position index, while equip and the unlock arrays use
        // selectIndex.
        setPreview(new Image(this.assets.propIcons[index]));
    }

    /**
     * Checks the unlock array for tabType at selectIndex. A locked entry goes to confirmPurchase
     * and returns without saving anything; an unlocked one becomes the equipped ID, then the
     * config is saved and screen.onResume runs.
     */
    final void equip() {
        switch (this.tabType) {
            case 1:
                if (!Achievements.unlocked[this.selectIndex]) {
                    confirmPurchase();
                    return;
                }
                Config.playerRifleID = this.selectIndex;
                break;
            case 2:
                if (!Achievements.bonusUnlocked[this.selectIndex]) {
                    confirmPurchase();
                    return;
                }
                Config.playerPistolID = this.selectIndex;
                break;
            case 3:
                if (!GearUnlocks.unlocked[this.selectIndex]) {
                    confirmPurchase();
                    return;
                }
                Config.playerItemID = this.selectIndex;
                break;
            case 4:
                if (!RoleUnlocks.unlocked[this.selectIndex]) {
                    confirmPurchase();
                    return;
                }
                Config.playerRoleID = this.selectIndex;
                break;
            default:
                break;
        }
        setEquipped(true);
        GameState.saveConfig();
        this.screen.onResume();
    }

    // Takes the selected weapon and starts a match against a randomly picked role.
    static void startGame(ArmoryPanel panel) {
        // Tab 1 equips the selected rifle; tab 2 equips the selected pistol and clears the rifle
        // to -1; other tabs keep the current loadout.
        if (panel.tabType == 1) {
            Config.playerRifleID = panel.selectIndex;
        } else if (panel.tabType == 2) {
            Config.playerPistolID = panel.selectIndex;
            Config.playerRifleID = -1;
        }
        Loadout.apply();
        Platform.onGameStart();
        // The enemy is a CardView built from a random entry of Config.roles, so that list must not
        // be empty; only its imageId and typeId are kept in Config.
        CardView enemy = new CardView(Config.roles.elementAt(AssetLoader.randomInt(0, Config.roles.size() - 1)));
        Config.enemyImageId = enemy.imageId;
        Config.enemyTypeId = enemy.typeId;
        // Starts a BattleTransition into a new GameScreen with a 0.2 second fade out.
        panel.screen.runTransition(new BattleTransition(panel.screen.getGame(), new GameScreen(panel.screen.getGame())), Actions.fadeOut(0.2F));
    }

    /**
     * Subtracts the stored price of the active currency, so the balance check must already have
     * happened in confirmPurchase. Example: gold 2000 and goldPrice 1500 store 500.
     */
    final void completePurchase() {
        if (this.goldPurchase) {
            GameState.gold.set(GameState.gold.get() - this.goldPrice);
            GameState.updateGold(GameState.gold.get());
        } else {
            GameState.diamonds.set(GameState.diamonds.get() - this.diamondPrice);
            GameState.updateDiamonds(GameState.diamonds.get());
        }
        // The unlock flag has to be set in the switch before equip below, or equip would find the
        // entry locked and call confirmPurchase again.
        setEquipped(true);
        switch (this.tabType) {
            case 1:
                Achievements.unlocked[this.selectIndex] = true;
                GameState.saveAchievements();
                break;
            case 2:
                Achievements.bonusUnlocked[this.selectIndex] = true;
                GameState.saveAchievements();
                break;
            case 3:
                GearUnlocks.unlocked[this.selectIndex] = true;
                GameState.saveGear();
                break;
            case 4:
                RoleUnlocks.unlocked[this.selectIndex] = true;
                GameState.saveRoles();
                break;
            default:
                break;
        }
        // Runs after the tab-specific save so the whole state, including the new balance, is
        // written and flushed.
        GameState.saveAll();
        GameState.flush();
        // equip now finds the flag set, records the ID, saves the config and resumes the screen;
        // updateBalance then refreshes both displays.
        equip();
        updateBalance();
    }

    /**
     * Lays out a clone of each role card, three per row; a new row starts before cards 3, 6 and so
     * on. Each listener gets the card's list position, which matches its child position in the
     * table that selectRole reads.
     */
    private void buildRoleList() {
        Table table = new Table();
        table.right();
        table.padBottom(40.0F);
        int i1 = 0;
        while (i1 < Config.roles.size()) {
            if (i1 % 3 == 0 && i1 != 0) {
                table.row().space(15.0F);
            }
            CardView source = Config.roles.elementAt(i1);
            CardView card = (CardView) source.clone();
            card.addListener(new RoleItemListener(this, i1, table));
            card.setName("role" + i1);
            card.setWidth(Layout.scaleX(100.0F));
            card.setHeight(Layout.scaleY(100.0F));
            card.setLayoutMode(32);
            table.add(card);
            i1++;
        }
        this.rolePane = new ScrollPane(table);
        this.rolePane.setBounds(60.0F, 30.0F, 380.0F, 320.0F);
        this.rolePane.setScrollingDisabled(true, false);
        this.rolePane.setVisible(false);
        this.panes[3] = this.rolePane;
        this.root.addActor(this.rolePane);
    }

    /**
     * Adds every item except typeId 0 and 2. count rises only for added items, so the index handed
     * to each listener is its child position in the table, which selectItem expects, and rows of
     * three are counted over added items only.
     */
    private void buildPropList() {
        Table table = new Table();
        table.right();
        table.padBottom(40.0F);
        int count = 0;
        int i = 0;
        while (i < Config.items.size()) {
            BadgeView item = new BadgeView(Config.items.elementAt(i));
            if (count % 3 == 0 && count != 0) {
                table.row().space(15.0F);
            }
            if ((item.typeId != 2) && (item.typeId != 0)) {
                item.setWidth(Layout.scaleX(100.0F));
                item.setHeight(Layout.scaleY(100.0F));
                item.setLayoutMode(2);
                item.setMargin(0);
                table.add(item);
                item.addListener(new GearItemListener(this, count, table));
                count += 1;
            }
            i += 1;
        }
        this.propPane = new ScrollPane(table);
        this.propPane.setBounds(60.0F, 30.0F, 380.0F, 320.0F);
        this.propPane.setScrollingDisabled(true, false);
        this.propPane.setVisible(false);
        this.panes[2] = this.propPane;
        this.root.addActor(this.propPane);
    }

    /**
     * Unlike the other three panes, this one is left visible, matching the default rifle tab;
     * showTab sets the visibility of all four anyway.
     */
    private void buildRifleList() {
        Table table = new Table();
        table.right();
        table.padBottom(50.0F);
        table.padTop(-50.0F);

        int i = 0;
        while (i < Config.rifles.size()) {
            if (i % 3 == 0 && i != 0) {
                table.row().space(5.0F).expand();
            }
            GunItem source = Config.rifles.elementAt(i);
            GunItem gun = new GunItem(source);
            gun.setWidth(Layout.scaleX(100.0F));
            gun.setHeight(Layout.scaleY(100.0F));
            gun.setLayoutMode(2);
            gun.setMargin(5);
            gun.addListener(new GunItemListener(this, i, table));
            table.add(gun);
            i += 1;
        }
        this.riflePane = new ScrollPane(table);
        // Rifle and pistol panes sit at x 50, the item and role panes at x 60.
        this.riflePane.setBounds(50.0F, 30.0F, 380.0F, 320.0F);
        this.riflePane.setScrollingDisabled(true, false);
        this.root.addActor(this.riflePane);
        this.panes[0] = this.riflePane;
    }

    private void buildPistolList() {
        Table table = new Table();
        table.right();
        table.padTop(-100.0F);
        int i = 0;
        while (i < Config.pistols.size()) {
            if (i % 3 == 0 && i != 0) {
                table.row().space(5.0F);
            }
            GunItem source = Config.pistols.elementAt(i);
            GunItem gun = new GunItem(source);
            gun.setWidth(Layout.scaleX(100.0F));
            gun.setHeight(Layout.scaleY(100.0F));
            gun.setLayoutMode(2);
            gun.setMargin(5);
            gun.addListener(new AuxItemListener(this, i, table));
            table.add(gun);
            i += 1;
        }
        this.pistolPane = new ScrollPane(table);
        this.pistolPane.setBounds(50.0F, 30.0F, 380.0F, 320.0F);
        this.pistolPane.setScrollingDisabled(true, false);
        this.pistolPane.setVisible(false);
        this.panes[1] = this.pistolPane;
        this.root.addActor(this.pistolPane);
    }

    /**
     * Refreshable hook; it only re-reads the balances.
     */
    @Override
    public final void refresh() {
        updateBalance();
    }

    /**
     * Shown makes root visible and touchable and calls onFocusChanged(false); hidden does the
     * reverse with true. Both branches end by clearing root's children and removing root from its
     * parent.
     */
    public final void setShown(boolean show) {
        if (show) {
            this.root.setVisible(true);
            this.root.setTouchable(Touchable.enabled);
            this.screen.onFocusChanged(false);
        } else {
            this.root.setVisible(false);
            this.root.setTouchable(Touchable.disabled);
            this.screen.onFocusChanged(true);
        }
        this.root.clear();
        this.root.remove();
    }

    /**
     * Reads GameState directly each time, so it shows whatever completePurchase or another caller
     * stored.
     */
    public final void updateBalance() {
        this.goldDisplay.setValue(GameState.gold.get());
        this.diamondDisplay.setValue(GameState.diamonds.get());
        if (this.callback != null) {
            this.callback.onBalanceChanged();
        }
    }

    @Override
    public final void onPurchased() {
        completePurchase();
    }

    @Override
    public final void onPurchaseFailed() {
        AssetLoader.appInfo.showToast("购买失败！");
    }
}
