/*
 * Holds the texture regions, atlases, click sound and localized strings that the menus use, in one
 * lazily created object reached through getInstance. A caller gets the instance and must call
 * initialize before reading any field. initialize loads the background, gift, help and menuUI
 * atlases through AssetLoader and copies named regions out of them into fields. It then loads the
 * click sound, fills the text fields from an en branch or an other-language branch, and ends by
 * calling loadCampaignRegions and initPlayerNames. randomPlayerName draws from the two name arrays
 * that initPlayerNames builds. Every field except the instance is public and mutable, so all
 * screens share the one set of loaded objects.
 */
package app;

import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * There is no explicit constructor, so a fresh instance has every reference field null. Nothing
 * here is usable until initialize has run, and any field whose region lookup finds nothing also
 * stays null after it.
 */
public final class GameAssets {

    /**
     * Created on the first getInstance call and never cleared in this class, so every later call
     * returns the same object and the same loaded atlases.
     */
    private static GameAssets instance;
    /**
     * Stays null unless initPlayerNames runs with AppConfig.randomNamesEnabled set. Some entries
     * appear more than once, and that weights the draw: a name listed twice is twice as likely to
     * be returned as a name listed once.
     */
    public String[] playerNames;
    /**
     * Second name pool with the same lifecycle as playerNames; randomPlayerName draws from it
     * first when the language is not en. Several entries also appear in playerNames, so those
     * names can come out of either pool.
     */
    public String[] playerNamesAlt;

    /**
     * Loaded from the same background atlas file as backgroundAtlas, but with the loader flag set
     * to true, so it is a separate atlas object. initialize reads only help1 and help2 from it.
     */
    public TextureAtlas helpAtlas;
    public TextureRegionDrawable[] drawables;
    public String aboutText;
    public BitmapFont font;

    /**
     * The regions from here on are filled by initialize from menuAtlas, menuAtlasPremul or
     * giftAtlas. TextureAtlas.findRegion returns null when the atlas has no region of that name. A
     * renamed or missing region therefore leaves its field null with no error at load time, and
     * the problem only shows when a screen uses the field.
     */
    public TextureRegion battleButton;
    public TextureRegion storyButton;
    public TextureRegion menuBottomBar;
    public TextureRegion shop;
    public TextureRegion giftButton;
    /**
     * Looked up under btnGift in menuAtlas, the same region name used for giftButton, so the two
     * fields name one atlas region.
     */
    public TextureRegion giftButtonAlt;
    /**
     * Read from the help region of menuAtlas, the same name used for helpButton.
     */
    public TextureRegion helpIcon;
    public TextureRegion settingButton;
    /**
     * Read from btnShare in menuAtlas, the same name used for shareButton.
     */
    public TextureRegion shareIcon;
    public TextureRegion rankBg;
    public TextureRegion myRank;
    /**
     * Each focused region in this group comes from menuAtlasPremul under the plain region's name
     * with an _f suffix, for example myRank and myRank_f.
     */
    public TextureRegion myRankFocused;
    public TextureRegion weeklyButton;
    public TextureRegion weeklyButtonFocused;
    public TextureRegion totalButton;
    public TextureRegion totalButtonFocused;
    public TextureRegion mapBg;
    public TextureRegion arrowLeft;
    public TextureRegion arrowRight;
    public TextureRegion playerInfoBg;
    /**
     * roleButton reads btnRole from menuAtlas. roleSelectButton reads roleBtn from
     * menuAtlasPremul, so the two are different regions in different atlas objects.
     */
    public TextureRegion roleButton;
    public TextureRegion buyButton;
    public TextureRegion okButton;
    public TextureRegion cancelButton;
    public TextureRegion goldNum;
    public TextureRegion weaponBar;
    public TextureRegion weaponBarBg;
    public TextureRegion weaponInfoBg;
    public TextureRegion weaponBottomBg;
    public TextureRegion topBox;
    public TextureRegion labelItem;
    public TextureRegion dailyButton;
    public TextureRegion myRecordButton;
    public TextureRegion titleTop;
    public TextureRegion labelGoldStore;
    public TextureRegion labelNotEnough;
    public TextureRegion lock;
    public TextureRegion hostButton;
    public TextureRegion guestButton;
    public TextureRegion nameBg;
    public TextureRegion roleBox;
    public TextureRegion rect;
    public TextureRegion bar;
    public TextureRegion readyLabelText;
    public TextureRegion limitedTime;
    public TextureRegion goldTextNormal;
    public TextureRegion jewelTextFocused;
    public TextureRegion jewelTextNormal;
    public TextureRegion itemDisSelect;
    public TextureRegion campaignFrame;
    public TextureRegion campaignFrameFocused;
    public TextureRegion campaignLock;
    public TextureRegion campaignStarFocused;
    public TextureRegion campaignStarNormal;
    public TextureRegion campaignTitle;
    public TextureRegion weaponStoreBg;
    public TextureRegion pistolButton;
    public TextureRegion propButton;
    public TextureRegion rifleButton;
    /**
     * Comes from roleBtn in menuAtlasPremul, not from the btnRole region that roleButton uses.
     */
    public TextureRegion roleSelectButton;
    public TextureRegion weaponInfoText;
    public TextureRegion weaponStoreDiamondBg;
    public TextureRegion weaponStoreCoinBg;
    public TextureRegion propsInfoBg;
    public TextureRegion equipButton;
    /**
     * Read from the region named btnEquiped. It is a separate region from equipButton, which reads
     * btnEquip; both come from menuAtlasPremul.
     */
    public TextureRegion equipedButton;
    public TextureRegion testButton;
    public TextureRegion allowPressed;
    public TextureRegion weaponSelectedBg;
    public TextureRegion bullet;
    public TextureRegion bulletNull;
    public TextureRegion addButton;
    public TextureRegion playerPicBg;
    public TextureRegion campaignMapBg;
    public TextureRegion campaignTop;
    public TextureRegion campaignMapNameBg;
    public TextureRegion rechargeJewelBg;
    public TextureRegion jewelCostNumBg;
    /**
     * The six jewel regions are kept as separate fields, not an array, and are looked up as jewel1
     * to jewel6. initialize assigns them from jewel6 down to jewel1, which changes nothing because
     * each lookup is independent.
     */
    public TextureRegion jewel1;
    public TextureRegion jewel2;
    public TextureRegion jewel3;
    public TextureRegion jewel4;
    public TextureRegion jewel5;
    public TextureRegion jewel6;
    public TextureRegion rechargeGoldBg;
    public TextureRegion titleJewelBg;
    public TextureRegion titleGoldBg;
    public TextureRegion goldCostNumBg;
    public TextureRegion rechargeItem;
    /**
     * Four separate regions gold1 to gold4 from menuAtlas, looked up in ascending order.
     */
    public TextureRegion gold1;
    public TextureRegion gold2;
    public TextureRegion gold3;
    public TextureRegion gold4;
    public TextureRegion goldTextFocused;

    /**
     * Read from btnTestBuy in menuAtlasPremul, while testButton reads btnTest from the same atlas.
     */
    public TextureRegion testBuyButton;
    public TextureRegion pistolSelectButton;
    public TextureRegion rifleSelectButton;
    /**
     * The four price buttons map one to one onto btnPrice1 to btnPrice4 in menuAtlas.
     */
    public TextureRegion price1Button;
    public TextureRegion price2Button;
    public TextureRegion price3Button;
    public TextureRegion price4Button;
    public TextureRegion freeGoldButton;
    /**
     * Sized to 16 in initialize. Index i holds the region named s followed by i + 1, so
     * slotIcons[0] is s1 and slotIcons[15] is s16.
     */
    public TextureRegion[] slotIcons;
    /**
     * giftGetButton and giftGetButtonAlt are both read as getBtn from giftAtlas. Neither is
     * getButton, which reads btnGet from menuAtlasPremul.
     */
    public TextureRegion giftGetButton;
    public TextureRegion giftGetButtonAlt;
    
    /**
     * Six regions cardCoin1 to cardCoin6 from menuAtlas, with cardCoinIcons[0] holding cardCoin1.
     */
    public TextureRegion[] cardCoinIcons;
    public TextureRegion cardCloseButton;
    public TextureRegion cardGetAllButton;
    public TextureRegion cardShow;
    public TextureRegion guessBg;

    public TextureRegion ydc;
    public TextureRegion gameCoinBg;
    public TextureRegion gameDiamondBg;
    public TextureRegion addEnergyButton;
    public TextureRegion gunModeButton;
    public TextureRegion gunModeStarted;
    /**
     * Read from the region named x in giftAtlas. It is distinct from closeButton (btnClose in
     * menuAtlasPremul) and giftCloseButton (giftClose in giftAtlas).
     */
    public TextureRegion closeCross;
    public TextureRegion numIcon;
    public TextureRegion glow;
    public TextureRegion button1;
    public TextureRegion box1;
    public TextureRegion giftCloseButton;
    public TextureRegion coinGift1;
    public TextureRegion coinGift;
    public TextureRegion coinGiftBg;

    public TextureAtlas extraAtlas1;

    public TextureAtlas numberFontAtlas;
    public TextureAtlas extraAtlas3;
    /**
     * Sized to 23. Index i holds the menuAtlas region rifle followed by i + 1, so rifleIcons[22]
     * is rifle23. Any index past 22 throws ArrayIndexOutOfBoundsException.
     */
    public TextureRegion[] rifleIcons;
    /**
     * Eight regions pistol1 to pistol8, with index i holding pistol followed by i + 1.
     */
    public TextureRegion[] pistolIcons;
    /**
     * Seven regions prop1 to prop7, with index i holding prop followed by i + 1.
     */
    public TextureRegion[] propIcons;
    /**
     * Eight regions r1 to r8 from menuAtlas; the loop bound is the array length, so resizing the
     * array changes how many regions are read.
     */
    public TextureRegion[] roleIcons;
    /**
     * Unlike the other icon arrays, these seven regions thumbnail1 to thumbnail7 come from
     * backgroundAtlas, not menuAtlas.
     */
    public TextureRegion[] thumbnails;
    /**
     * Read from btnTop in menuAtlas.
     */
    public TextureRegion topButton;
    public TextureRegion arrow;
    public TextureRegion spareRegionDa;
    public TextureRegion spareRegionDb;
    public TextureRegion spareRegionDc;
    public TextureRegion spareRegionDd;
    public TextureRegion spareRegionDe;
    public TextureRegion spareRegionDf;
    public TextureRegion spareRegionDg;
    public TextureRegion spareRegionDh;
    public TextureRegion spareRegionDi;
    public TextureRegion spareRegionDj;
    public TextureRegion playerInfoRifle;
    public TextureRegion playerInfoGrenade;
    public TextureRegion rankItemTitle;
    /**
     * background and loading are the first regions initialize assigns, taken from backgroundAtlas
     * right after it loads.
     */
    public TextureRegion background;
    public TextureRegion loading;
    /**
     * help1 and help2 come from helpAtlas, the copy of the background atlas loaded with the flag
     * set to true, not from backgroundAtlas.
     */
    public TextureRegion help1;
    /**
     * menuBottom reads menu_bottom while menuBottomBar reads menuBottom. The two atlas names
     * differ only by the underscore and case, so they are separate regions.
     */
    public TextureRegion menuBottom;
    public TextureRegion sales;
    public TextureRegion help2;
    /**
     * readyLabel reads lableReady and readyLabelText reads labelReady, two different region names
     * in menuAtlasPremul. Renaming either in the atlas must keep them apart.
     */
    public TextureRegion readyLabel;
    public TextureRegion frameThumbnail;
    public TextureRegion frameDescription;
    public TextureRegion frameStage;
    public TextureRegion dialogBox;
    public TextureRegion bubble;
    public TextureRegion gunButton;
    public TextureRegion itemButton;
    public TextureRegion playerName;
    public TextureRegion weaponBg;
    /**
     * Six regions gift1 to gift6 from giftAtlas; the loop runs to the array length, so index i
     * holds gift followed by i + 1.
     */
    public TextureRegion[] giftIcons;
    public TextureRegion aresGift;
    public TextureRegion aresGiftButton;
    public TextureRegion newYearGift;
    public TextureRegion newYearGiftButton;
    public TextureRegion lingdi;
    /**
     * day1 to day7 each read one giftAtlas region whose name starts with the matching digit, 1tian
     * through 7tian.
     */
    public TextureRegion day1;
    public TextureRegion day2;
    public TextureRegion day3;
    public TextureRegion day4;
    public TextureRegion day5;
    public TextureRegion day6;
    public TextureRegion day7;
    public TextureRegion qiriLibao;
    public TextureRegion dankong;
    public TextureRegion qsButton;
    public TextureRegion surpriseGiftButton;
    /**
     * The second atlas loaded by initialize, with the loader flag false. It must be loaded before
     * any of the gift, day, coin and energy regions are read from it.
     */
    public TextureAtlas giftAtlas;
    public TextureRegion gunGiftBg;
    /**
     * Read from btnClose in menuAtlasPremul.
     */
    public TextureRegion closeButton;
    public TextureRegion getButton;
    
    public TextureRegion teleButton;
    public TextureRegion dialogBottom;
    public TextureRegion promptTitle;
    public TextureRegion startBg;
    /**
     * Source of most menu regions and of every region read in loadCampaignRegions. It must be
     * assigned before that method runs, or its first lookup throws NullPointerException.
     */
    public TextureAtlas menuAtlas;

    /**
     * Chosen by application package name in initialize: two exact package names get the title
     * region, every other name gets title2, both from menuAtlasPremul.
     */
    public TextureRegion titleRegion;
    public TextureRegion bluetoothButton;
    public TextureRegion campaignButton;
    public TextureRegion challengesButton;
    public TextureRegion networkButton;
    public TextureRegion weaponStoreButton;
    public TextureRegion moreButton;
    public TextureRegion optionButton;
    public TextureRegion helpButton;
    public TextureRegion shareButton;
    public TextureRegion aboutButton;
    public TextureRegion goldButton;
    public TextureRegion lockedButton;
    public TextureRegion rankButton;
    /**
     * The same menuUI atlas file as menuAtlas, loaded again with the flag true after the click
     * sound. Buttons and labels such as btnOk, btnBuy and the label regions are read from this
     * copy.
     */
    public TextureAtlas menuAtlasPremul;
    /**
     * Loaded first in initialize. The thumbnail loop reads from it later, so it must stay loaded
     * for as long as those regions are in use.
     */
    public TextureAtlas backgroundAtlas;
    /**
     * Loaded by SoundPlayer from click01.mp3 after setSoundDir has pointed it at Config.soundDir.
     */
    public Sound clickSound;
    public TextureAtlas unusedAtlas;
    /**
     * Seven tip strings, in the same order in both language branches, so callers can index them
     * the same way whatever the language.
     */
    public String[] tipTexts;
    /**
     * Message text only. The length it quotes differs between the two branches and is not tied to
     * any constant in this class.
     */
    public String nameLengthText;
    public String tutorialPrompt;
    public String unlockModeText;
    public String notEnoughGoldText;
    /**
     * Nine tutorial hints in the same order in both branches; the last one describes the winning
     * condition that ends the tutorial.
     */
    public String[] tutorialHints;
    /**
     * Seven messages in the same order in both branches. The last entry begins with a space in
     * both, so it reads correctly when placed after other text.
     */
    public String[] networkMessages;
    public String[] scoreHeaders;
    /**
     * Both reward texts end with a multiplication sign in both branches, so an amount placed right
     * after them reads as a count of gold.
     */
    public String roundWinRewardText;
    public String levelRewardText;
    /**
     * Nine labels in both branches: on and off pairs for music, sound and vibrate at indexes 0 to
     * 5, then two layout mode names, then a note that starts with a colon.
     */
    public String[] optionLabels;
    public String challengeModeDenied;
    /**
     * Two labels, the current time first and the best time second.
     */
    public String[] timeLabels;
    public String unlockedCampaignText;
    /**
     * Three fragments in the same order in both branches. Coin amounts are meant to sit between
     * them, so the loss amount goes after the first fragment and the reward amount after the
     * second.
     */
    public String[] onlineWelcomeTexts;
    public String notEnoughCoinsText;
    public String noneText;
    public String onlineScoreTip;
    public String ownedText;
    /**
     * Three messages: no weapon selected, weapon already owned, and a prefix for a gained weapon;
     * in English the prefix ends with a space.
     */
    public String[] weaponMessages;
    public String shareRewardText;
    public String searchingDevices;
    /**
     * Five messages in the same order in both branches: empty code, invalid code, a reward prefix
     * ending in a multiplication sign, a wait message and an input prompt.
     */
    public String[] activationMessages;
    public String notEnoughDiamondsText;
    public String freeGoldText;
    public String purchaseFailText;
    public String purchaseSuccessText;
    /**
     * Set in both language branches.
     */
    public String ratingText;
    /**
     * Assigned only in the other-language branch, so it stays null when the language is en.
     */
    public String activationTextAlt;
    /**
     * Two entries, rifles first and pistols second, in both branches.
     */
    public String[] weaponTypes;
    /**
     * Two lines: the goal of the game first, the use of props second.
     */
    public String[] descriptions;
    /**
     * Assigned only in the other-language branch; with language en it stays null, so a caller must
     * check before using it.
     */
    public String serviceText;
    public TextureRegion labelRole;
    public TextureRegion labelGun;
    public TextureRegion labelLoading;
    public TextureRegion prepareShare;
    public TextureRegion readyButton;
    /**
     * Assigned only in the other-language branch; null when the language is en.
     */
    public String activationTextRecharge6;
    public TextureRegion labelPistol;
    public TextureRegion startButton;
    /**
     * Set to the empty string in the en branch and to a prompt in the other branch, so an
     * emptiness check can tell the two branches apart.
     */
    public String activationText;
    /**
     * Read from the region named back in menuAtlas.
     */
    public TextureRegion backButton;

    /**
     * Creates the instance on first use without loading anything. A caller must still call
     * initialize once, or every asset field read through this instance is null.
     */
    public static GameAssets getInstance() {
        if ( instance == null )
            instance = new GameAssets();
        return instance;
    }

    // Names given to bot opponents; only built when random names are enabled
    private void initPlayerNames() {
        // When the flag is off, both name arrays stay null, and randomPlayerName then throws
        // NullPointerException on its first array access.
        if ( AppConfig.randomNamesEnabled ) {
            // Mixes readable names, generated User entries and escaped non-ASCII strings. Some
            // strings occur more than once, which raises their chance of being drawn.
            playerNames = new String[]{"Joanne", "Bassem", "aa", "xiaoxiao", "xxxx", "lucy", "Smile", "Kiss", "ulkfzcd",
                    "kumo845", "Joanne", "Mitche", "MISS", "Grace", "Dove", "HAPPY WISH", "kagarri", "Teddy", "RAISON",
                    "Jeff", "R.Rondo", "Alice", "Wendy", "cccccc", "Poo chai", "fanziyu", "linqj", "QQ", "Andy", "Ale",
                    "suzhiyi", "wong", "BOOG", "shun", "kai15", "jun", "Paul power", "TEN", "flood", "retey", "Anna",
                    "3333338", "Wang", "hao ren", "traderrob", "ceebeetree", "asxczs", "vdsfgds", "Angela", "Evergreen",
                    "lavender", "TRACY", "McGrad", "wing", "two", "keun-lau", "yoji", "CHAN", "sadsadsad", "Ivy.Tang",
                    "owpxdk", "Radioactive", "allen", "Nicer", "jiamei", "adnick", "lewis", "Jason", "Tom", "ggggg",
                    "banng", "lviagyyun", "ms", "super", "abc", "youyuang", "Ofheart", "ReidKING", "LoveYou", "Tankman",
                    "Dictatorship", "Rich", "huarong", "town", "jim", "aoe", "Jessie", "da long", "LoveYou", "Mayba.c",
                    "rumi", "lily", "LOVE", "LIKE ME", "Will Mei", "leehom", "mlr6", "ICE VIPER", "Julie", "CruzdelSur",
                    "Chopop", "Food", "Francois", "O.D.I.P", "kjpus", "danny", "sing", "Nicole", "qas", "LITTIE NN",
                    "alton", "Yang", "david", "Allen", "Mei", "corbetd", "gundam", "MUS", "paloalto", "sharon", "CGSZ",
                    "Fuck", "FUNNYboy", "NE", "kristina", "Jackson", "Typhoon", "handsomele", "stewart", "Josette",
                    "snowcat", "Albert", "CEO", "WOLF", "Troy", "Foon", "KIAA", "PoPPy", "Ivychong", "best", "szy",
                    "Buffett", "Janice", "CoCoBB", "Leonard", "salala", "Innocent", "LIUMINGWEI", "", "miss sun",
                    "steven", "luke0207", "Te amo", "Kunlin", "only", "Michael", "Wildrhino", "vchcn", "Dustin",
                    "Taniyama", "arcticwolf", "vic", "stupid", "shin areku", "Yifan", "Zippo", "fevgde", "mystery",
                    "LouisLiu", "Yolanda", "spirit", "Ariel", "POSE", "caiti", "Battle", "thisisben", "Empress",
                    "Carson", "AMY", "Fey", "king", "kevin", "momomo", "Kitty Cat", "yuyu", "BBBB", "TuDou", "CoCo",
                    "ORZ", "FoxEye", "Jake", "kylee", "minstop", "Giffen", "Rex", "chivalry", "may", "samtenho",
                    "major chou", "EDWIN", "Cherish", "haiweil", "william", "lee", "linda", "flora", "joshua", "Ashley",
                    "jolie", "dawei", "Crescent", "Patrick", "eva", "Vin Diesel", "zmqt", "Just", "ROB", "robertchoi",
                    "DJDJDJ", "Many", "brint", "sarah", "susu23", "PenWay", "justME", "peter", "PRAGUE", "shurrik",
                    "the killer", "!lover!!", "lol~", "Nobody", "Crazy'Pop", "?End.", "girl", "Denver", "Crazy'Pop",
                    "David", "DarkNinja", "Provence", "HurtOnly", "Lullaby", "Lena", "Liz", "Lorraine", "Weepies",
                    "Oriel", "Lamaara", "Louise", "Lucy", "Lydia", "Lynn", "Mabel", "Madeline", "Madge", "Maggie",
                    "Mamie", "Mandy", "Marcia", "Marguerite", "Maria", "Mary", "Nancy", "Natalie", "blond",
                    "Trajectory", "sunset", "heart1/2", "Rain", "soul", "pugss", "Elop", "Only", "mature", "Dulcea",
                    "heat", "Finlandia", "autumn", "corrid", "Dreamland", "Gentle", "Enchanter", "Curtain", "Remnant",
                    "Gentle", "soul", "DITOP", "Corina", "Superficia", "Gorgeous", "Ingrid", "sink\u00b0", "Tout-An",
                    "alborada", "Curse", "LareainLa", "Noslepums", "Layoom", "summer\u00b0", " Cutey\u3002", "World1y",
                    "Tender", "Corina", "Print li", "mmm", "WhiteInte", "Curse", "Elope", "Posion", "Content", "Melody",
                    "Extreme", "poison", "cowardly", "Circular", "Triste", "AK47", "Josephine", "Josephine", "Nicole",
                    "Jocelyn", "*Norberta*", "Teresa", "Christin", "Sunni", "Lilith", "Christin", "white night", "Miya",
                    "Florence", "Tiny Time", "Burning", "Lick Me", "elong me", "Cecilla", "Josephine", "The Rest",
                    "shut up!", "Freedom ", "Katrina", "Andrea", "she", "Blind", "Hit Girl", "Sunni", "Reserved",
                    "Germany", "amnesia", "Santiago", "Edgar", "Sarah", "Baron", "Dangerous", "Zoe", "Enzo",
                    "Gabrielle", "mess", "M4", "Peyton", "Simone", "Mario", "Percy", "Glenna", "Sabina", "Alberta",
                    "Irene", "Agonie", "Radjf", "Finley", "Pamina", "Josiah", "Whitney", "Danica", "Parker", "Layla",
                    "Fawn", "Giovanni", "Brooklyn", "I FIND ENGLI", "Winona", "Provence", "Barrett", "Jake", "Mia",
                    "Choose", "Mohinder", "Finlandia", "coastline", "Finlandia", "heart2", "Callous", " Provence",
                    "destroy", "Provence", "Fairy", "Ladies\u309c", "Ingrid", "Enchanting", "friendshi", "Romantic",
                    "Dulcea", "(sex7)", "tempt", "tunesd", "Faith", "free body", "Proven", "BlackInte", "Calp",
                    "BonnenuIt", "Extreme", "disposi", "Don't.", "sunset", "love", "Direct", "New", "Tender", "Sakitam",
                    "Full Version", "old-dec", "belie", "(son1)", "Triste", "sunbeam", "Sound|", "Calp", "Gladys",
                    "Hume24", "Romantic", "amor", "seduce", "Old days", "Composure", "Glu TtoNy", "Eternally",
                    "anesthesia", "Capital", "Charm", "Associate", "im Gay!", "fuck me!", "big brother",
                    "trouble maker", "User661408", "User755520", "User963904", "User102136", "User992147", "User703033",
                    "User932228", "User314485", "User433916", "User705451", "User908725", "User848205", "User691677",
                    "User875030", "User445869", "User432696", "User703775", "User853092", "User184254", "User793962",
                    "User830030", "User784760", "User948825", "User412577", "User622845", "User948878", "User822561",
                    "User510028", "User610618", "User855656", "User687746", "User903760", "User282822", "User434397",
                    "User821674", "User214504", "User553917", "User522182", "User883568", "User389808", "User194738",
                    "User285884", "User444542", "User683143", "User711076", "User818898", "User596521", "User238328",
                    "User812545", "User398368", "User484946", "User288033", "User943790", "User371023", "User711241",
                    "User828363", "User226484", "User667775", "User889158", "User839128", "User146054", "User260837",
                    "User286195", "User730567", "User887906", "User815166", "User851471", "User957496", "User736638",
                    "User256720", "User114086", "User464930", "User884035", "User322689", "User796392", "User272239",
                    "User824068", "User186688", "User222666", "User639087", "User772204", "User441823", "User647102",
                    "User768320", "User256410", "User311017", "User910957", "User461620", "User365748", "User816097",
                    "User147393", "User106494", "User987337", "User868110", "User822957", "User569048", "User247823",
                    "User916394", "User179262", "User239695", "\u8dea\u8214\u5427", "\u6781\u54c1\u9ed1\u6728\u8033",
                    "\u540a\u4e1d\u7537", "\u5927\u6ce2\u59b9\u7eb8", "\u6218\u795ezd", "\u5b64\u4e0e\u8c01\u5171",
                    "\u72ec\u5b88\u7a7a\u623f", "\u5b64\u4e0e\u8c01\u5171", "\u2026\u94e5\u94e5\u62c92",
                    "\u4e1c\u4eac\u84dd\u8c03", "\u6d41\u6cea\u7684\u5929\u7a7a", "\u601d\u604b\u5df2\u6cdb\u9ec4",
                    "\u672a\u5b8c\u5f85\u7eed", "\u8857\u89d2\u5bc2\u5bde", "\u6545\u4f5c\u575a\u5f3a",
                    "\u7a7a\u57ce\u4f9d\u65e7", "\u7eaf\u771e\u53d1\u9175", "\u53d8\u6001\u503e\u5411\uff05",
                    "\u98d3\u98ce\u4f24\u75d5", "\u9633\u5149\u7231\u604b", "\u4e0b\u535f\u8bb8\u54ed",
                    "\u5929\u4e0a\u7070\u673a\u7070", "\u9189\u7ea2\u989c", "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u971c\u82b1\u5251\u4e0a", "\u9189\u9152\u601d\u7ea2\u989c", "\u84dd\u8272\u7fbd\u7fc5",
                    "\u7af9\u5f71\u25a1\u6e05\u98ce", "User483653", "User166558", "User983106", "User445315",
                    "User748379", "User361199", "User844891", "User323622", "User653638", "User880537", "User696109",
                    "User203190", "User154650", "User858141", "User433992", "User502001", "User112147", "User622007",
                    "User978684", "User667359", "User401999", "User781727", "User223886", "User487284", "User398896",
                    "User705482", "User722659", "User937422", "User549248", "User399454", "User607163", "User705527",
                    "User486680", "User591175", "User755895", "User497114", "User383323", "User426291", "User707567",
                    "User159902", "User999346", "User620566", "User986439", "User418140", "User499290", "User936889",
                    "User737157", "User431237", "User765924", "User357813", "User161458", "User332759", "User699030",
                    "User356083", "User117581", "User527583", "User891881", "User136958", "User673703", "User192197",
                    "User814076", "User718401", "User658858", "User501680", "User557378", "User909352", "User369700",
                    "User182116", "User912119", "User753094", "User581238", "User401139", "User158727", "User287946",
                    "User468234", "User931714", "User285482", "User746513", "User602148", "User171790", "User950192",
                    "User842954", "User842270", "User113779", "User833406", "User429564", "User408333", "User597496",
                    "User984864", "User160249", "User954477", "User395343", "User930302", "User189293", "User399311",
                    "User824993", "User755686", "User959754", "User711032", "User457501"};

            // Built only under the same flag as playerNames. It overlaps playerNames in several
            // runs of entries, so an overlapping name can be drawn from either list.
            playerNamesAlt = new String[]{"\u7206\u83ca\u738b\u5b50", "\u7206\u5934\u738b\u5b50", "\u7206\u5934\u4e00\u53f7",
                    "\u8dea\u8214\u5427", "\u6781\u54c1\u9ed1\u6728\u8033", "\u540a\u4e1d\u7537",
                    "\u5927\u6ce2\u59b9\u7eb8", "\u6218\u795ezd", "\u5b64\u4e0e\u8c01\u5171",
                    "\u72ec\u5b88\u7a7a\u623f", "\u5b64\u4e0e\u8c01\u5171", "\u2026\u94e5\u94e5\u62c92",
                    "\u4e1c\u4eac\u84dd\u8c03", "\u6d41\u6cea\u7684\u5929\u7a7a", "\u601d\u604b\u5df2\u6cdb\u9ec4",
                    "\u672a\u5b8c\u5f85\u7eed", "\u8857\u89d2\u5bc2\u5bde", "\u6545\u4f5c\u575a\u5f3a",
                    "\u7a7a\u57ce\u4f9d\u65e7", "\u7eaf\u771e\u53d1\u9175", "\u53d8\u6001\u503e\u5411\uff05",
                    "\u98d3\u98ce\u4f24\u75d5", "\u9633\u5149\u7231\u604b", "\u4e0b\u535f\u8bb8\u54ed",
                    "\u5929\u4e0a\u7070\u673a\u7070", "\u9189\u7ea2\u989c", "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u971c\u82b1\u5251\u4e0a", "\u9189\u9152\u601d\u7ea2\u989c", "\u84dd\u8272\u7fbd\u7fc5",
                    "\u7af9\u5f71\u25a1\u6e05\u98ce", "\u4e0a\u7f51\u987e\u5bb6", "\u5931\u8272\u7684\u5929\u7a7a",
                    "\u6c42\u3001\u8d25", "\u5927\u624b\u54e5", "\u610f\u6599\u7684\u7ed3\u679c",
                    "\u5b64\u72ec\u516c\u5b50", "\u968f\u5fc3\u800c\u4e50", "\u6325\u970d\u4e86\u4e00\u5207",
                    "\u82b1\u541f\u821e\u97f5", "\uff58\u8d70\u7684\u5f88\u8fdc\u3002",
                    "\u5fae\u7b11\u7684\u8537\u8587", "\u5497\u5cb8o\u039fo", "\u5fc3\u968f\u68a6\u52a8",
                    "\u65e0\u6781.\u5bc2\u5bde", "\u5c0f\u59d0,\u522b.", "\u9762\u5177\u7684\u80cc\u540e",
                    "\u7edd\u5730\u82cd\u72fc", "\u95fb\u9999\u8bc6\u5973\u4eba", "\u5ba2\u4e32\u4e3b\u89d2",
                    "\u5c0f\u732a\u56e1", "fhgfhkk", "asgdsads", "qqwwee", "zxcvzxc", "\u5927\u53d1\u5149\u706b\u98de",
                    "\u53f6\u5929\u745c", "\u5341\u6307\u7d27\u6263", "\u4e11\u5c0f\u9e2d", "\uff33mile .",
                    "\u653e\u8086\u7684\u4f9d\u8d56", "\u7269\u662f\u4eba\u975e",
                    "\uff0f\u54ed\u4e0d\u51fa\u6765\u3002", "\u5343\u65a4\u62e8\u56db\u4e24",
                    "\u4f24\uff0c\u8c01\u6765\u966a\u3002", "\u7325\u7410\u8001\u7537\u4eba",
                    "\u5584\u89e3\u4eba\u8863", "\u62d2\u7edd\u3001\u66a7\u6627",
                    "\u4e36\u4eba\u751f\u5982\u68a6\u3002", "\u54c6\u5566A\u68a6", "\u9a91\u725b\u649e\u4ea4\u8b66",
                    "\u50e7\u63a2\u9752\u697c", "\u8c8c\u7f8e\u5982\u82b1", "Nobody", "china Macall", "Shaggy",
                    "\u4e0d\u5a9a\u975e\u5973\u4eba", "My love", "\u505a\u8d3c\u80be\u865a", "\u7ae5\u5fc3\u672a\u7720",
                    "\u5b50\u591c\u96e82012", "\u5c4c\u4e1d\u5c0f\u6bdb\u9a74", "\u6c5f\u6e56\u4f20\u5947",
                    "\u67d0\u67d0\u67d0", "-\u9f99\u9b42\u5927\u54e5-", "\u7ea2\u8336\u5c0f\u516c\u4e3b",
                    "\u65e0\u98ce\u6d6a\u5b50", "\u95f7*\u9a9a", "\u4e91\u6e38\u4e91\u4eba", "\u98ce\u4e00\u822c\u98d8",
                    "\u5999\u56e0\u5bfa", "\u98ce\u8fc7\u65e0\u75d5ok", "\u5c71\u732b1088", "101010", "luxinhua",
                    "\u78a7\u6d77\u84dd\u5929", "\u76d0\u57ce\u4e4b\u9b42", "\u5eb7\u5fc5\u5f97",
                    "\u4e07\u91cc\u82cd\u9e70", "\u795e\u7684\u5931\u804c", "\u9ad8\u5bcc\u5e05",
                    "\u94bb\u77f3\u738b\u8001\u4e94", "\u6b66\u8fdb\u9ed1\u5927\u5e05", "\u55b5_\u4f60\u4e2a_\u54aa",
                    "=\u5bd2\u51b0\u5251=", "\u9893\u5e9f", "\u6682\u522bNC", "\u8352\u5510\u7684\u5931\u63aa",
                    "\u6728\u5076\u7684\u60b2\u4f24", "ST\u5931\u604b", "\u6c34\u4e2d\u9c7c",
                    "\u5815\u843d\u5929\u4f7f", "KISS\u2014\u5b9d\u8d1d", "\u9189\u540e\u7684\u6e29\u67d4",
                    "\u4f24\u611f\u66f2\u8c03", "\u4ef2\u590f.\u96e8\u8377", "\u9ad8\u50b2\u7684\u56de\u7738",
                    "\u6210\u738b\u8d25\u5bc7", "\u5438\u8840\u9b3c", "\u6de1\u5b9a\u54e5", "\u6211\u662f\u6d41\u6c13",
                    "\u3010oO\u7edd\u8272Oo\u3011", "\u574f\u5973\u5b69", "\u81ea\u7531\u8272\u5f69",
                    "\u55dc\u8840\u5982\u547d", "\u7834\u788e\u65f3\u7231\u60c5", "\u91d1\u94b1\u6253\u9020",
                    "\u6614\u65e5\u5149\u73af", "\u5c0f\u608d\u5987", "\u98ce\u6d41\u65e0\u60c5",
                    "\u8d85\u7ea7\u6218\u58eb", "\u6c38\u4e0d\u8a00\u8d25", "\u591c\u7075\u4eba",
                    "\u5c0f\u5c0f\u6218\u58eb", "\u5b8c\u7f8e\u00b7\u679c\u679c", "\u795e\u4e4b\u6218\u58eb",
                    "\u5730\u72f1\u9b54\u9f99", "\u519c\u592b\u4e09\u62f3", "\u5fae\u7b11\u82f1\u96c4",
                    "\u820c\u6218\u7fa4\u4e73", "\u5c0f\u767d\u514d", "\u9876\u98ce\u5c3f\u4e00\u8eab",
                    "\u80be\u865a\u9053\u957f", "\u6ce2\u6bd4\u7403\u5927", "\u8d8a\u738b\u591f\u8d31",
                    "\u6b66\u5927\u5a18", "\u6e29\u67d4\u4e00\u67aa", "\u6740\u795e\u706d\u4f5b",
                    "\u7f8e\u5f97\u5192\u6ce1", "\u5927\u80fd\u732b", "\u70c8\u706b\u70b9\u652f\u70df", "\u843d\u5e74",
                    "\u6c99\u6f0f", "\u51cc\u4e71\u4e86", "\u9ed1\u4e1d", "\u9ed1\u8272\u67f3\u4e01",
                    "\u5c0f\u4e09\u4f60\u597d\u6bd2", "\u98ce\u3001\u8f7b\u3001\u626c", "\u534a\u4e16\u6d41\u5e74",
                    "\u6708\u6d77\u542c\u98ce", "\u695a\u9738\u98ce\u4e91", "NB\u5c04\u624b", "\u72d9\u51fb\u624b",
                    "\u7f8e\u56fd\u5927\u5175", "\u8d85\u7ea7\u6218\u58eb", "\u795e\u67aa\u624b", "AK\u81f3\u5c0a",
                    "\u738b\u8005\u9738\u6c14", "\u9a9a\u6c14\u5916\u6f0f", "\u8303\u7edf", "\u4eba\u9a74\u6218\u58eb",
                    "\u6715\u5c04\u4f60\u65e0\u7f6a", "\u9e1f\u72d9", "M4\u738b\u8005", "\u70b9\u5c04\u4e4b\u738b",
                    "\u6124\u6012\u7684\u5c04\u624b", "\u54c8\u91cc\u6ce2\u9738", "\u7b28\u5973\u4eba",
                    "\u9a91\u732a\u4e0a\u6811", "\u57ce\u5e02\u8d1f\u7fc1", "\u4e73\u6765\u795e\u638c",
                    "\u6b65\u7a7f\u5185\u9177", "\u9732-\u5a1c", "\u51ef\u6587\u6218\u58eb", "\u9738\u9053\u54e5",
                    "\u7537\u4eba\u4e0d\u80fd\u60ef ", "\u4f60\u662f\u6211\u7684", "\u6218\u795e\u5929\u9a84",
                    "\u591c\u96e8\u9010\u6d6a", "\u6b7b\u795e\u6765\u4e86", "\u5a07\u751f\u60ef\u517b", "Lillian",
                    "445566", "15468945", ".Zada", "\u672a\u65ad\u5976", "\u70df\u96e8\u5915\u9633",
                    "\u65ad\u7ebf\u98ce\u7b5d", "\u9519\u7231", "\u574f\u813e\u6c14", "\u6b8b\u68a6\u767d\u6708\u601c",
                    "\u96f6\u5ea6\u54c0\u4f24", "\u5b64\u7ffc\u70bd\u5929\u4f7f", "\u5351\u5fae\u4e86\u627f\u8bfa",
                    "\u5351\u5fae\u4e86\u627f\u8bfa", "\u618e\u6068", "\u519c\u592b\u4e09\u62f3",
                    "\u519c\u592b\u4e09\u62f3", "\u5080\u5121de\u5fc3", "\u516b\u795e\u5eb5", "\u5fa1\u59d0\u63a7",
                    "\u63a8\u5012loli", "\u7f18\u96be\u4e86", "\u4fd7\u5973", "\u6ca1\u54c192", "\u591c\u732b\u5b50 #",
                    "\u4f55\u6b62\u662f\u52a8\u60c5", "\u5b81\u7f3a\u6bcb\u6ee5", "\u5f88\u9ec4\u5f88\u66b4\u529b",
                    "\u5f52\u5c5e \u611f", "\u7231\u56fd\u59b9", "\u52a0\u6211QQ3", "\u4efb\u6027\u5c0f\u59d0",
                    "\u771f\u5fc3\u5582\u4e86\u72d7", "\u9e21\u60c5\u5148\u751f", "\u4f24\u57ce",
                    "\u5c5e\u4e8e\u72ee\u5b50\u5ea7", "\u4e71\u53d6\u7684\u540d\u5b57", "\u8bd5\u8bd5\u770b\u770b",
                    "\u6e38\u620f\u4e0d\u9519", "\u7eca\u590f", "\u7d2f\u683c", "\u7a7a\u767d\u683c", "\u6d0b\u8471",
                    "\u6211\u7231\u5c0f\u864e\u961f", "\u9a7b\u9a6c\u5e97\u5927\u4f7f", "\u661f\u8fb0",
                    "\u6253\u65ad\u9ea6\u514b\u98ce", "\u4e00\u4ee3\u6218\u795e", "CF\u9ad8\u624b",
                    "\u4ec0\u4e48B\u73a9\u610f", "\u51b7\u6e29\u67d4lol", "\u7f8e\u7537\u63a7", "QQ16546549",
                    "qq4512478", "\u6c42\u4e00\u4e2a\u59b9\u5b50", "\u90a3\u501f\u53e3\u592a\u7f8e ",
                    "\u4f60de\u6e29\u67d4", "\u5927\u59e8\u592b\u6765\u4e86", "\u8d25\u7ed9\u4f60", "FUCK U",
                    "\u6027\u60c5\u4e2d\u4eba", "\u5bcc\u58eb\u5eb7\u53fc\u7537", "\u6f47\u6d12\u5c0f\u59d0",
                    "\u5f88\u5feb\u5c31\u9ad8\u6f6e", "KISS ME", "\u9189\u4e00\u573a", "\u68a6\u4e00\u573a",
                    "\u6401\u6d45\u5e78\u798f", "\u5e72\u6b7b\u975e\u4e3b\u6d41", "80\u540e", "90\u540e",
                    "00\u540e\u5c11\u7237", "\u79d1\u6bd424", "\u8a79\u59c6\u65af\u725b\u903c",
                    "\u6211\u7231\u97e6\u5fb7", "\u53ea\u7231\u54e5\u54e5", "QQ548792", "miss you", "love ZG", "lover",
                    "rose", "caonima", "\u54e5\u54e5\u8f7b\u4e00\u70b9", "\u521d\u591c\u7ed9\u4e86\u8c01", "esay love",
                    "magic", "super man", "kobe", "User699172", "User722557", "User216807", "User356141", "User646438",
                    "User550773", "User848045", "User108829", "User365648", "User996614", "User765942", "User626186",
                    "User970206", "User959824", "User896699", "User986302", "User219441", "User619979", "User217712",
                    "User130220", "User891738", "User337745", "User677434", "User200189", "User178548", "User486685",
                    "User787382", "User867175", "User196043", "User427532", "User778431", "User190198", "User313729",
                    "User846654", "User851426", "User799710", "User322757", "User901821", "User542018", "User204400",
                    "User907766", "User274674", "User957877", "User124548", "User788172", "User881346", "User724254",
                    "User493858", "User830949", "User179044", "User459067", "User694601", "User150077", "User895969",
                    "User725086", "User678945", "User147912", "User377218", "User840099", "User623687", "User179142",
                    "User705788", "User225855", "User899831", "User674645", "User136104", "User109758", "User501917",
                    "User456898", "User647076", "User253871", "User539772", "User292950", "User778057", "User982128",
                    "User181157", "User706679", "User254180", "User344754", "User954509", "User790244", "User492622",
                    "User437738", "User342425", "User716354", "User687463", "User231354", "User701781", "User441073",
                    "User394949", "User874542", "User372964", "User690018", "User852489", "User137817", "User234304",
                    "User947999", "User574088", "User569837", "User253001", "the killer", "!lover!!", "lol~", "Nobody",
                    "Crazy'Pop", "?End.", "girl", "Denver", "Crazy'Pop", "David", "DarkNinja", "Provence", "HurtOnly",
                    "Lullaby", "Lena", "Liz", "Lorraine", "Weepies", "Oriel", "Lamaara", "Louise", "Lucy", "Lydia",
                    "Lynn", "Mabel", "Madeline", "Madge", "Maggie", "Mamie", "Mandy", "User483653", "User166558",
                    "User983106", "User445315", "User748379", "User361199", "User844891", "User323622", "User653638",
                    "User880537", "User696109", "User203190", "User154650", "User858141", "User433992", "User502001",
                    "User112147", "User622007", "User978684", "User667359", "User401999", "User781727", "User223886",
                    "User487284", "User398896", "User705482", "User722659", "User937422", "User549248", "User399454",
                    "User607163", "User705527", "User486680", "User591175", "User755895", "User497114", "User383323",
                    "User426291", "User707567", "User159902", "User999346", "User620566", "User986439", "User418140",
                    "User499290", "User936889", "User737157", "User431237", "User765924", "User357813", "User161458",
                    "User332759", "User699030", "User356083", "User117581", "User527583", "User891881", "User136958",
                    "User673703", "User192197", "User814076", "User718401", "User658858", "User501680", "User557378",
                    "User909352", "User369700", "User182116", "User912119", "User753094", "User581238", "User401139",
                    "User158727", "User287946", "User468234", "User931714", "User285482", "User746513", "User602148",
                    "User171790", "User950192", "User842954", "User842270", "User113779", "User833406", "User429564",
                    "User408333", "User597496", "User984864", "User160249", "User954477", "User395343", "User930302",
                    "User189293", "User399311", "User824993", "User755686", "User959754", "User711032", "User457501",
                    "\u8774\u8776\u4e3a\u8c01\u5f00", "\u7231\u60c5\u7ecf\u7eac\u7ebf",
                    "\u65e0\u7f18\u7684\u7f18\u5206", "\u5f00\u706f\u5149\u7167\u6696", "\u9006\u5012\u5c18\u5149",
                    "\u5bfb\u627e\u5929\u5802", "\u7231\u88ab\u6253\u4e86", "\u7231\u88ab\u6253\u4e86",
                    "\u593a\u7231\u6c34\u679c\u5200", "\u7f51\u540d\u7528\u4e0d\u5b8c",
                    "\u6591\u70b9\u6c34\u739b\u7ebf", "\u64e6\u5e72\u4f60", "\u4e3a\u7231\u7559\u4e0b\u6cea",
                    "\u626f\u4e0d\u65ad\u7ea2\u5c18", "\u627e\u5bfb\u8db3\u8ff9", "\u60f3\u4f60\u7684\u5b64\u72ec",
                    "\u51b7\u6708\u5996\u5a06", "\u6495\u5fc3\u88c2\u80ba", "\u6211\u575a\u4fe1",
                    "\u4e0d\u4f1a\u8d70\u8fdc", "\u6708\u5149\u6b4c\u591c", "\u7f8e\u4eba\u620f\u7761",
                    "\u8d64\u6728\u82b1\u5f00", "\u9648\u5e74\u8c46\u853b", "\u8c01\u8bb8\u8c01",
                    "\u5730\u8001\u5929\u8352", "\u60c5\u6b4c\u8c31\u6210", "\u4e00\u66f2\u601d\u5ff5",
                    "\u90a3\u62b9\u6e29\u67d4", "\u9163\u7545\u6dcb\u6f13", "\u6ca1\u6709\u6e29\u5ea6",
                    "\u8def\u706f\u63d0\u9192\u6211", "\u62b1\u7684\u592a\u4e45", "\u96be\u4ee5\u627f\u53d7",
                    "\u4e00\u53a2\u60c5\u613f", "\u8def\u53e3\u5206\u624b", "\u5982\u6b64\u591a\u5a07",
                    "\u6211\u90a3\u4e48\u7231\u4f60", "\u540e\u4f1a\u65e0\u671f", "\u6211\u7b97\u4e2a",
                    "\u7231\u540e\u4f24\u4e86\u81ea\u5df1", "\u72af\u8d31", "\u70df", "\u706b",
                    "\u9a71\u6563\u9634\u973e", "\u7231\u81ea\u5df1", "-\u626f\u86cb-",
                    "\u6cb5\u60f3\u8fc7\u6211\u7684", "\u53ea\u8ddf\u81ea\u5df1\u6bd4", "\u60f3\u4f60\u3002",
                    "\u6cb5\u65f3\u9ad8\u50b2", "\u786a\u65f3\u7075\u9b42", "\u76f8\u4fe1\u4f60\u8c0e\u8a00",
                    "\u82b1\u843d", "\u56e0\u4e3a\u82b1\u5f00\u8fc7", "\u6d88\u5931\u4e0d\u89c1",
                    "\u7231\u5230\u6cb8\u817e", "\u75db\u5230\u51b0\u70b9\u3002", "\u6cea\u6d12\u9ec4\u6cb3\u7554",
                    "\u60c5\u6b32\u6d88\u7709\u4e0a", "Grace Junk", "\u6ca9\u51ca", "\u4e36\u8470\u6d83",
                    "\u4e3a\u60c5\u4e36\u6240\u56f0", "\u60f3\u592a\u591a", "\u6211\u4f1a\u96be\u8fc7",
                    "\u6b8b\u82b1\u51b7\u6708\u60c5", "\u6211\u7684\u6539\u53d8", "\u62dc\u60a8\u6240\u8d50",
                    "\u65f6\u95f4\u4e00\u76f4\u53bb", "\u56de\u5fc6\u771f\u7f8e\u4e3d", "\u5176\u5b9e\u8bf4\u597d",
                    "\u53ea\u662f\u73a9\u73a9", "\u73a9\u73a9\u800c\u5df2", "\u7e41\u82b1\u4f3c\u9526",
                    "\u9752\u6625\u65f3\u5fe7\u4f24", "\u627f\u8bfa\u5f88\u65e0\u529b", "\u7231\u65f3\u592a\u591a",
                    "\u6ca1\u6709\u628a\u63e1", "\u4e00\u5207\u9001\u6cb5", "\u9ec4\u660f\u4f59\u6d90", "\u25bd",
                    "\u5e0c\u671b", "\u518d\u4e0d\u78b0\u7231\u60c5", "\u7edd\u4ea4-\u81f3\u4ea4",
                    "\u7231\u4f60\u4e0d\u89e3\u91ca", "\u4f60\uff0c\u662f\u6211\u7684", "\u7231\u4f60,\u6210\u707e.",
                    "\u5fae\u7b11", "\u63a9\u76d6\u4e86\u843d\u5bde", "\u9189\u540e\u77e5\u9152\u6d53",
                    "\u7231\u540e\u77e5\u60c5\u4f24", "\u4e0b\u4e00\u7ad9\u5e78\u798f",
                    "\u535c\u8fc7\u662f\u9519\u7231", "\u56de\u5230\u539f\u70b9", "\u4ed6\u548c\u5979\u7684",
                    "\u600e\u4e48\u7ee7\u7eed", "\u30c3\u6df1\u51ac", "\u5fc3\u5df2\u6b7b\u4ea1",
                    "\u4f60\u7684\u79bb\u5f00", "\u60f3\u6068\u4e0d\u80fd\u6068", "\u5411\u65e5\u8475",
                    "\u6ca1\u6709\u592a\u9633", "\u8000\u773c", "\u7231\u65ad\u4e86\u7ebf", "\u4f18\u67d4\u5be1\u65ad",
                    "\u62c6\u6563\u7684\u8c0e\u8a00", "\u91cd\u8e48\u8986\u8f99", "\u5929\u7a7a\u7684\u7070",
                    "\u9738\u9053\u81ea\u79c1\u7537", "\u5fc3\u89d2\u4e00\u4e1d\u5ff5",
                    "\u6d45\u5531\u90a3\u56de\u5fc6", "\u5422\u6b7b", "\u60c5\u706d\u3002", "\u2606\u60f3\u8981\u2605",
                    "\u00a7\u7559\u4f4f\u4f60\u2606", "\u4f60\u7684\u7b11", "\u5948\u4f55\u5fc3\u5584",
                    "\u72e0\u7231\u72e0\u7231\u502a", "\u6709\u6765\u751f\u5417", "Wo\u4e36\u597d\u671f\u5f85",
                    "\u5f80\u4e8b\u968f\u98ce", "\u70df\u6d88\u4e91\u6563", "\u65e0\u8f9c\u7684\u773c\u795e",
                    "\u611f\u6027\u827a\u672f", "\u65e0\u6307\u671b\u7684\u7231", "\u6ca1\u813e\u6c14\u4e86",
                    "\u5766\u8bda\u76f8\u5bf9", "\u60f3\u8981\u7559\u4f4f\u4f60", "\u7528\u5c3d\u4e86\u529b\u6c14",
                    "\u4e16\u754c\u7684\u55a7\u95f9", "\u5fc3\u5374\u5bc2\u5be5", "\u68a6\u652f\u79bb\u7834\u788e",
                    "\u65e0\u5948\u7684\u770b\u900f", "\u8fe9\u7684\u5473\u9053", "\u751c\u8a00\u871c\u8bed",
                    "\u7f42\u7c9f\u6bd2\u82b1", "\u817c\u8146\u4e0d\u662f\u9519", "\u5c0f\u4f19\u7a33\u4f4f\u67b6",
                    "\u72ec\u5531\u504f\u7231", "\u8138\u5e9e\u707f\u70c2", "\u6708\u534a\u5c0f\u591c\u66f2",
                    "\u60c5\u6b87\u3002\u65e0\u6094", "\u7b11\u6211\u611a\u6627", "\u7701\u7565\u4e86\u5bf9\u767d",
                    "\u6cb5\u8fc7\u561a\u604f\u5b37", "\u7ae5\u8bdd\u6ca1\u6709\u4f60", "\u6251\u6714\u8ff7\u79bb",
                    "\u7962\u7ed9\u7684\u8b66\u544a", "\u5373\u4f7f\u6211\u5728\u4e4e",
                    "\u9006\u5149\u7684\u5c11\u5e74", "\u53ef\u60b2\u7684\u5c0f\u5b69",
                    "\u7528\u5fc3\u53bb\u7b49\u5f85", "\u7962\u7231\u4e86\u739b", "\u8bb0\u5fc6\u00b0", "Blank",
                    "\u53ea\u662f\u5fd8\u8bb0", "\u8c01\u90fd\u4e0d\u6b20\u8c01", "\u5c0f\u5c0f\u306e\u5996\u5a06",
                    "\u6709\u4f60\u2192\u7f8e\u68a6", "\u6292\u60c5\u7684\u6b4c\u66f2",
                    "\u62ff\u547d\u7231\u81ea\u5df1", "\u5fc3\u6de1\u5fc3\u788e", "\u624d\u660e\u767d",
                    "\u7231\u60c5\u7684\u81ea\u79c1", "\u597d\u50cf\u5fd8\u4e86\u5462",
                    "\u5355\u8eab\u4e0d\u5b64\u5355", "\u5b64\u72ec\u7684\u8def\u706f",
                    "\u6709\u4f60\u7684\u66fe\u7ecf", "\u7f16\u8f91\u672c\u6bb5", "\u3001\u77ed\u3001", "\u9057\u5fd8",
                    "\u4e24\u4e24\u76f8\u5fd8", "\u5fc6\u4e0d\u8d77", "\u84e6\u7136\u7684\u5347\u8d77", "\u6577\u884d",
                    "\u5b89\u5fc3", "city", "\u7834\u788e", "\u9690\u533f", "\u7a7a\u767d\u3002",
                    "\u4ee5\u540e\u65f3\u4ee5\u540e", "\u53d7\u4e0d\u8d77", "\u51b7\u6f20\u9738\u5360",
                    "\u8352\u5e9f\u6d41\u5e74", "\u6495\u626f\u4e0d\u582a", "\u6307\u7532\u4e0a", "\u5c0f\u6bdb\u9a74",
                    "\u73af\u6e38\u4e16\u754c", "\u2018\u75db\u2019", "\u9eef\u6de1", "....", "\u5f7c\u6b64",
                    "\u6298\u5b50\u620f", "\u590f\u5929", "\u82b1\u8a00\u5de7\u8bed", "\u4e0d\u8a00\u4e0d\u8bed",
                    "\u82cf\u683c\u62c9", "\u53d8\u6210\u6c27\u6c14", "\u4e3b\u89d2", "\u5973\u738b\u5927\u4eba",
                    "\u5973\u738b\u965b\u4e0b", "\u5973\u795e", "\u5fc5\u4fee\u8bfe", "\u8000\u773c", "\u4f24",
                    "\u7a7a\u6c14", "\u653e\u624b", "\u9ed1\u9ed1\u9ed1", "\u5c4c\u4e1d\u9006\u88ad",
                    "\u6726\u80e7\u7684\u56de\u5fc6", "\u6ca1\u4ec0\u4e48", "\u5973\u751f\u4e13\u5c5e", "\u7a7a\u57ce",
                    "\u8eb2", "\u82cd\u8001\u6e7f", "\u75af\u75af\u766b\u766b", "\u8c01", "\u5c0f\u7ea0\u7ed3-",
                    "\u522b\u8c03\u620f\u6211", "\u5c0f\u5fc3\u975e\u793c\u4f60", "\u8c8c\u7f8e\u5982\u82b1",
                    "\u6d88\u901d", "\u98ce", "\u798f", "\u75f4\u5fc3\u5984\u60f3", "\u5fc3",
                    "\u7eaf\u7eaf\u7684\u7231", "\u6b4c\u7684\u65cb\u5f8b", "\u91ca\u6000\u60c5\u7eea",
                    "\u8352\u5b63\u83ab\u79cb", "\u796d\u5960", "\u773c\u77b3", "\u4e60\u60ef", "\u5c10\u7237",
                    "\u5c1b\u59d0", "\u03c9\u01d2\u54ca\u70b9\u574f", "\u03c9\u01d2\u54ca\u70b9\u4e56",
                    "-\u592b-\u59bb", "\u6f74\u516c", "\u6f74\u5a46", "\u7537\u4e3b\u89d2", "\u5973\u4e3b\u89d2",
                    "\u4f26J\u4f26", "\u6d77\u8d3c\u738b", "\u6d77\u8d3c\u5a46.", "\u4ed6\u5fb7\u7b11",
                    "\u570a\u697c\u5a1a", "\u5ce9", "\u4e18\u6bd4\u7279", "\u7c7b\u8ff2\u4e86?", "[\u6f58]",
                    "\u6c42\u8650", "\u5fae\u535a\u949f\u4e49", "\u897f\u74dc\u592a\u90ce", "\u6843\u592a\u90ce",
                    "\u77f3\u5934", "\u4e2b\u5934", "\u65e5\u672c\u4eba\u5927\u7237", "\u7206\u83ca\u961f\u957f",
                    "\u4e13\u6253\u7206\u83ca", "\u8f9b\u5df4\u8fbe", "\u9189\u9152\u72c2\u6b4c",
                    "\u732a\u5934\u5361\u95e8", "\u7325\u7410\u5c0f\u9a9a\u5e74", "\u756a\u8304\u7092\u86cb",
                    "\u80a5\u7682", "\u571f\u8c46", "90\u540e\u9510\u6c14", "\u86cb\u6de1\u54e5",
                    "\u964c\u4eba\u964c\u8a00", "\u5708\u5708", "\u8840\u8272\u7f8e\u4eba",
                    "\u5e7d\u7075\u4e0e\u672a\u4ea1\u4eba", "\u9ed1\u591c\u4e4b\u82b1", "\u6050\u9f99\u5c0f\u59d0",
                    "\u89c1B\u5c31\u4e50", "Money\u5f53\u9053", "\u6cbe\u8fb9\u5c31\u5c04", "High\u5230\u5e95",
                    "summer", "\u6e29\u77b3Triste", "\u6ca1\u4eba\u6027", "\u2460 \u2461 \u2462", "\u5915\u989c",
                    "\u591a\u60c5\u5fc5\u81ea\u6bd9", "\u866b\u866b", "\u72ec\u7279\u4e4b\u855e", "\u7075\u4e4b\u821e",
                    "\u7231\u54ed\u5c0f\u9b54\u5973", "\u51b0\u84dd\u6c34\u871c\u6843",
                    "\u5e78\u798f\u79d1\u8fbe\u7433", "\u9b54\u5973", "\u2248\u5c0f\u9c7c\u2248", "\u5de6\u8fb9",
                    "\u8ff7\u4e0a\u6469\u7faf", "\u88d9\u4e0b\u4e4b\u81e3", "\u5355\u7ec6\u80de", "\u77f3\u5b50",
                    "\u4eae\u6676\u6676", "\u4e91\u5f69", "\u98d8", "\u571f\u5706\u80a5", "\u9ed1\u4e11\u80d6",
                    "\u987a\u98ce\u8f66", "\u4f24\u5fc3\u5c81\u6708", "\u5bc4\u751f\u866b", "\u8840\u8272\u73ab\u7470",
                    "\u7d2b\u8272\u68a6\u5e7b", "\u6bdb\u6bdb", "\u536f\u536f", "\u65e0\u654c\u624b",
                    "\u67aa\u738b\u4e4b\u738b", "\u5de6\u624b", "\u8f69\u8f95", "\u4eba\u5728\u56e7\u9014",
                    "\u6d85\u69c3", "\u590f\u5929\u7684\u96e8", "\u601d\u6625", "\u80cc\u5305", "\u8d1d\u8d1d", "poor",
                    "\u4eba\u9c7c\u516c\u4e3b", "\u8f89", "\u82e5\u51b0", "\u5730\u6eda\u9f8d", "\u560e\u560e\u560e",
                    "\u7d2b\u9f99", "\u5c0f\u5b87\u5b99", "**\u6211\u64e6", "\u5915\u6708",
                    "\u9999\u8349\u5473\u54aa\u54aa", "\u82f9\u679c\u6811", "....", "\u767d\u8272",
                    "\u9752\u6625\u8377\u5c14\u8499", "\u597d\u597d\u73cd\u60dc", "\u5e9f\u7269", "\u732a\u732a\u4fa0",
                    "\u5b8c\u7f8e\u4e3b\u4e49", "\u91ce\u86ee\u5c0f\u4e09", "\u9ed1\u5927\u5e05", "\u6c64\u5706",
                    "\u6b22\u6b22", "\u8001\u8872\u68a6\u9057", "\u4f60\u4e2a\u86cb", "AHSA",
                    "\u98de\u9f99\u5728\u5929", "kwspod", "wvskes", "\u8131\u5149\u5149", "\u4e00\u58f6\u9152",
                    "\u5e72\u5e72\u5e72", "\u5f13\u867d\u5f13\u5e72", "\u5218\u4e00\u5200", "\u5c0f\u871c\u8702",
                    "\u5fa1\u9f99\u5728\u5929", "\u8dea\u4e0b\u5531\u5f81\u670d", "\u7b2c\u516d\u611f", "oshvk",
                    "Clara Hsu", "\u53d1\u578b\u4e71\u5566", "\u85b0\u8863\u8349", "1314", "000111",
                    "\u5343\u5343\u95ee\u95ee", "zxcvxcv", "\u5c0f\u5c0f\u7684\u6211", "\u5929\u715e\u5b64\u661f",
                    "\u6ca1\u8001\u5a46", "\u5fae\u6ce2\u7089", "\u51cc\u6ce2\u5fae\u6b65", "\u5929\u4e0b\u65e0\u654c",
                    "\u6211\u662f\u4f60\u7239", "\u671bB\u6d41\u6cea", "\u96e8\u540e", "\u4e8c\u4e8c\u4e94\u3007",
                    "\u767d\u864e", "\u600e\u4e48\u529e", "\u6770\u514b", "KEN", "\u6838\u6843", "\u73cd\u7231",
                    "\u6728\u5934\u4eba", "\u5361\u5361\u897f", "\u6b7b\u795e", "\u5c0f\u9c7c\u4e38", "HI", "daawer",
                    "med world", "reminisce"};

        }
    }

    // 70% of the time picks from the list matching the current language
    public final String randomPlayerName() {
        // With language en, a first draw below 70 picks from playerNames, for example a draw of
        // 42, while a draw of 85 picks from playerNamesAlt. Any other language reverses the two
        // lists. The index is drawn between 0 and length - 1, the last valid index of the chosen
        // array.
        if ( AppConfig.language.equals( "en" ) )
            return AssetLoader.randomInt( 0, 100 ) < 70 ? playerNames[AssetLoader.randomInt( 0, playerNames.length - 1 )]
                    : playerNamesAlt[AssetLoader.randomInt( 0, playerNamesAlt.length - 1 )];
        else
            return AssetLoader.randomInt( 0, 100 ) < 70 ? playerNamesAlt[AssetLoader.randomInt( 0, playerNamesAlt.length - 1 )]
                    : playerNames[AssetLoader.randomInt( 0, playerNames.length - 1 )];
    }

    /**
     * Order matters here. backgroundAtlas loads before the thumbnail loop that reads it, menuAtlas
     * loads before loadCampaignRegions, the sound directory is set before the sound is loaded, and
     * the language strings are filled before initPlayerNames. Calling it a second time loads every
     * atlas and the sound again and replaces all fields.
     */
    public final void initialize() {
        // backgroundAtlas is loaded with the flag false. The later helpAtlas reads the same
        // background atlas name with the flag true.
        backgroundAtlas = AssetLoader.loadAtlas( Config.atlasDir, "background", false );
        background = backgroundAtlas.findRegion( "background" );
        loading = backgroundAtlas.findRegion( "loading" );
        
        // Every region up to the help atlas comes from this gift atlas.
        giftAtlas = AssetLoader.loadAtlas( Config.atlasDir, "gift", false );

        // Six entries, gift1 to gift6, with giftIcons[0] holding gift1.
        giftIcons = new TextureRegion[6];
        for ( int i = 0; i < giftIcons.length; i++ ) {
            giftIcons[i] = giftAtlas.findRegion( "gift"+(i+1) );
        }
        aresGift = giftAtlas.findRegion( "aresGift");
        aresGiftButton = giftAtlas.findRegion( "aresGiftBtn" );
        newYearGiftButton = giftAtlas.findRegion( "newYearGiftBtn" );
        qiriLibao = giftAtlas.findRegion( "qirilibao" );
        dankong = giftAtlas.findRegion( "dankong" );
        qsButton = giftAtlas.findRegion( "qsBut" );
        surpriseGiftButton = giftAtlas.findRegion( "surpriseGiftBtn" );
        newYearGift = giftAtlas.findRegion( "newYearGift" );
        lingdi = giftAtlas.findRegion( "lingdi" );

        // Seven separate day fields, each reading the giftAtlas region that starts with its digit.
        day1 = giftAtlas.findRegion( "1tian" );
        day2 = giftAtlas.findRegion( "2tian" );
        day3 = giftAtlas.findRegion( "3tian" );
        day4 = giftAtlas.findRegion( "4tian" );
        day5 = giftAtlas.findRegion( "5tian" );
        day6 = giftAtlas.findRegion( "6tian" );
        day7 = giftAtlas.findRegion( "7tian" );

        gunGiftBg = giftAtlas.findRegion( "gunGiftBg" );
        
        teleButton = giftAtlas.findRegion( "teleBtn" );
        dialogBottom = giftAtlas.findRegion( "dialogBottom" );
        promptTitle = giftAtlas.findRegion( "promptTitle" );
        startBg = giftAtlas.findRegion( "startbg" );
        // Both gift get-button fields read getBtn, so they name the same region.
        giftGetButton = giftAtlas.findRegion( "getBtn" );
        giftGetButtonAlt = giftAtlas.findRegion( "getBtn" );
        ydc = giftAtlas.findRegion( "ydc" );
        gameCoinBg = giftAtlas.findRegion( "game_coinbg" );
        gameDiamondBg = giftAtlas.findRegion( "game_diamondbg" );
        addEnergyButton = giftAtlas.findRegion( "addEnergyBtn" );
        gunModeButton = giftAtlas.findRegion( "gunmodeBtn" );
        gunModeStarted = giftAtlas.findRegion( "gunModeStarted" );
        // The region name is x; this is the field closeCross.
        closeCross = giftAtlas.findRegion( "x" );
        numIcon = giftAtlas.findRegion( "num" );
        glow = giftAtlas.findRegion( "guang" );
        button1 = giftAtlas.findRegion( "anniu1" );
        box1 = giftAtlas.findRegion( "box1" );
        giftCloseButton = giftAtlas.findRegion( "giftClose" );
        coinGift1 = giftAtlas.findRegion( "coingift1" );
        coinGift = giftAtlas.findRegion( "coingift" );
        coinGiftBg = giftAtlas.findRegion( "coinGiftBg" );

        // Same atlas name as backgroundAtlas with the flag true, giving a second atlas object.
        // Only the two help images are read from it.
        helpAtlas = AssetLoader.loadAtlas( Config.atlasDir, "background", true );
        help1 = helpAtlas.findRegion( "help1" );
        help2 = helpAtlas.findRegion( "help2" );

        // Loaded with the flag false. The premultiplied copy of the same atlas is loaded later
        // into menuAtlasPremul.
        menuAtlas = AssetLoader.loadAtlas( Config.atlasDir, "menuUI", false );

        weaponBg = menuAtlas.findRegion( "weaponBg" );
        topBox = menuAtlas.findRegion( "topBox" );
        optionButton = menuAtlas.findRegion( "btnOption" );
        // helpButton here and helpIcon later both read the help region.
        helpButton = menuAtlas.findRegion( "help" );
        shareButton = menuAtlas.findRegion( "btnShare" );
        aboutButton = menuAtlas.findRegion( "btnAbout" );
        // giftButton here and giftButtonAlt later both read btnGift, just as shareButton and
        // shareIcon both read btnShare.
        giftButton = menuAtlas.findRegion( "btnGift" );
        moreButton = menuAtlas.findRegion( "btnMore" );
        goldButton = menuAtlas.findRegion( "btnGold" );
        lockedButton = menuAtlas.findRegion( "btnLocked" );
        rankButton = menuAtlas.findRegion( "btnRank" );
        frameThumbnail = menuAtlas.findRegion( "frameThumbnail" );
        frameDescription = menuAtlas.findRegion( "frameDes" );
        frameStage = menuAtlas.findRegion( "frameStage" );
        dialogBox = menuAtlas.findRegion( "dialogBox" );
        bubble = menuAtlas.findRegion( "bubble" );
        gunButton = menuAtlas.findRegion( "btnGun" );
        itemButton = menuAtlas.findRegion( "btnItem" );
        playerName = menuAtlas.findRegion( "playerName" );
        roleButton = menuAtlas.findRegion( "btnRole" );
        goldNum = menuAtlas.findRegion( "goldNum" );
        weaponBar = menuAtlas.findRegion( "weaponBar" );
        weaponBarBg = menuAtlas.findRegion( "weaponBarBg" );
        weaponInfoBg = menuAtlas.findRegion( "weaponInfoBg" );
        weaponBottomBg = menuAtlas.findRegion( "weapon_bottom_bg" );
        lock = menuAtlas.findRegion( "lock" );
        arrow = menuAtlas.findRegion( "arrow" );
        playerInfoRifle = menuAtlas.findRegion( "player_info_rifle" );
        playerInfoGrenade = menuAtlas.findRegion( "player_info_grenade" );
        pistolSelectButton = menuAtlas.findRegion( "btnPistol" );
        rifleSelectButton = menuAtlas.findRegion( "btnRifle" );
        price1Button = menuAtlas.findRegion( "btnPrice1" );
        price2Button = menuAtlas.findRegion( "btnPrice2" );
        price3Button = menuAtlas.findRegion( "btnPrice3" );
        price4Button = menuAtlas.findRegion( "btnPrice4" );
        freeGoldButton = menuAtlas.findRegion( "btnFreeGold" );
        topButton = menuAtlas.findRegion( "btnTop" );
        nameBg = menuAtlas.findRegion( "nameBg" );
        rect = menuAtlas.findRegion( "rect" );
        bar = menuAtlas.findRegion( "bar" );
        limitedTime = menuAtlas.findRegion( "limitedTime" );
        sales = menuAtlas.findRegion( "sales" );
        // Read from the region named allow_p.
        allowPressed = menuAtlas.findRegion( "allow_p" );
        // menuBottomBar takes menuBottom and menuBottom takes menu_bottom; the field names do not
        // match the region names one to one.
        menuBottomBar = menuAtlas.findRegion( "menuBottom" );
        menuBottom = menuAtlas.findRegion( "menu_bottom" );
        settingButton = menuAtlas.findRegion( "setting" );
        helpIcon = menuAtlas.findRegion( "help" );
        giftButtonAlt = menuAtlas.findRegion( "btnGift" );
        shareIcon = menuAtlas.findRegion( "btnShare" );
        shop = menuAtlas.findRegion( "shop" );
        rankBg = menuAtlas.findRegion( "rankBg" );
        mapBg = menuAtlas.findRegion( "mapBg" );
        arrowLeft = menuAtlas.findRegion( "arrow_left" );
        arrowRight = menuAtlas.findRegion( "arrow_right" );
        backButton = menuAtlas.findRegion( "back" );
        playerInfoBg = menuAtlas.findRegion( "playerInfoBg" );
        prepareShare = menuAtlas.findRegion( "prepareShare" );
        bulletNull = menuAtlas.findRegion( "bullet_null" );
        bullet = menuAtlas.findRegion( "bullet" );
        addButton = menuAtlas.findRegion( "btnAdd" );
        playerPicBg = menuAtlas.findRegion( "playerPicBg" );
        campaignMapBg = menuAtlas.findRegion( "campaignMapBg" );
        campaignTop = menuAtlas.findRegion( "campaignTop" );
        campaignMapNameBg = menuAtlas.findRegion( "campaignMapNameBg" );
        rechargeJewelBg = menuAtlas.findRegion( "rechargeJewelBg" );
        jewelCostNumBg = menuAtlas.findRegion( "jewelCostNumBg" );
        // The jewel fields are assigned from jewel6 down to jewel1; each lookup is independent, so
        // the order has no effect.
        jewel6 = menuAtlas.findRegion( "jewel6" );
        jewel5 = menuAtlas.findRegion( "jewel5" );
        jewel4 = menuAtlas.findRegion( "jewel4" );
        jewel3 = menuAtlas.findRegion( "jewel3" );
        jewel2 = menuAtlas.findRegion( "jewel2" );
        jewel1 = menuAtlas.findRegion( "jewel1" );
        rechargeGoldBg = menuAtlas.findRegion( "rechargeGoldBg" );
        titleJewelBg = menuAtlas.findRegion( "titleJewelBg" );
        titleGoldBg = menuAtlas.findRegion( "titleGoldBg" );
        goldCostNumBg = menuAtlas.findRegion( "goldCostNumBg" );
        rechargeItem = menuAtlas.findRegion( "rechargeItem" );

        gold1 = menuAtlas.findRegion( "gold1" );
        gold2 = menuAtlas.findRegion( "gold2" );
        gold3 = menuAtlas.findRegion( "gold3" );
        gold4 = menuAtlas.findRegion( "gold4" );
        itemDisSelect = menuAtlas.findRegion( "itemDisSelect" );

        // Focused and plain variants use F and N suffixes in the region names, for example
        // campaignStarF and campaignStarN.
        campaignFrameFocused = menuAtlas.findRegion( "campaignFrameF" );
        campaignFrame = menuAtlas.findRegion( "campaignFrame" );
        campaignLock = menuAtlas.findRegion( "campaignLock" );
        campaignStarFocused = menuAtlas.findRegion( "campaignStarF" );
        campaignStarNormal = menuAtlas.findRegion( "campaignStarN" );

        weaponStoreBg = menuAtlas.findRegion( "weaponStoreBg" );
        weaponStoreDiamondBg = menuAtlas.findRegion( "weaponStoreDiamondBg" );
        weaponStoreCoinBg = menuAtlas.findRegion( "weaponStoreCoinBg" );
        weaponSelectedBg = menuAtlas.findRegion( "weapon_selected_bg" );
        propsInfoBg = menuAtlas.findRegion( "propsInfoBg" );

        // For i from 0 to 22 the name is rifle plus i + 1, so i = 0 reads rifle1 and i = 22 reads
        // rifle23. The loop bound is the literal 23, not the array length, so changing one of the
        // two without the other breaks the loop.
        rifleIcons = new TextureRegion[23];
        for ( int i = 0; i < 23; i++ ) {
            rifleIcons[i] = menuAtlas.findRegion( "rifle" + (i + 1) );
        }
        // Eight pistol regions; the single-statement loop has no braces, so a second statement
        // added under it would run only once, after the loop.
        pistolIcons = new TextureRegion[8];
        for ( int i = 0; i < 8; i++ )
            pistolIcons[i] = menuAtlas.findRegion( "pistol" + (i + 1) );
        // Seven prop regions; the bound is the literal 7 and must match the array size.
        propIcons = new TextureRegion[7];
        for ( int i = 0; i < 7; i++ )
            propIcons[i] = menuAtlas.findRegion( "prop" + (i + 1) );
        // Role icons come from regions r1 to r8; this loop uses the array length as its bound.
        roleIcons = new TextureRegion[8];
        for ( int i = 0; i < roleIcons.length; i++ ) {
            roleIcons[i] = menuAtlas.findRegion( "r" + (i + 1) );
        }
        roleBox = menuAtlas.findRegion( "roleBox" );
        // Thumbnails are the one icon set read from backgroundAtlas, so that atlas must still be
        // loaded at this point.
        thumbnails = new TextureRegion[7];
        for ( int i = 0; i < thumbnails.length; i++ ) {
            thumbnails[i] = backgroundAtlas.findRegion( "thumbnail" + (i + 1) );
        }

        // Sixteen slot regions s1 to s16 from menuAtlas.
        slotIcons = new TextureRegion[16];
        for ( int i = 0; i < slotIcons.length; i++ ) {
            slotIcons[i] = menuAtlas.findRegion( "s" + (i + 1) );
        }

        // Six card coin regions; the bound is the literal 6 and must match the array size.
        cardCoinIcons = new TextureRegion[6];
        for( int i = 0; i < 6; i++ ) {
            cardCoinIcons[i] = menuAtlas.findRegion( "cardCoin" + (i+1) );
        }
        cardShow = menuAtlas.findRegion( "cardShow" );
        cardCloseButton = menuAtlas.findRegion( "cardClose" );
        guessBg = menuAtlas.findRegion( "guessBg" );
        // The directory must be set before loadSound, since the sound file is named without a
        // path.
        SoundPlayer.setSoundDir( Config.soundDir );
        clickSound = SoundPlayer.loadSound( "click01.mp3" );
        // The menuUI atlas is loaded a second time here with the flag true. The title and the
        // buttons and labels below read from this copy, not from menuAtlas.
        menuAtlasPremul = AssetLoader.loadAtlas( Config.atlasDir, "menuUI", true );
        // The Chinese builds use the localized title image
        if ( AssetLoader.appInfo.getPackageName().equals( "main.fm.cs.zh" ) || AssetLoader.appInfo.getPackageName().equals( "main.fm.cf.zh" ) )
            titleRegion = menuAtlasPremul.findRegion( "title" );
        else
            titleRegion = menuAtlasPremul.findRegion( "title2" );

        // Mode, store, equip, label and ranking regions all come from menuAtlasPremul from here
        // on.
        bluetoothButton = menuAtlasPremul.findRegion( "btnBluetooth" );
        campaignButton = menuAtlasPremul.findRegion( "btnCampaign" );
        challengesButton = menuAtlasPremul.findRegion( "btnChallenges" );
        networkButton = menuAtlasPremul.findRegion( "btnNetwork" );
        weaponStoreButton = menuAtlasPremul.findRegion( "btnWeaponStore" );
        testButton = menuAtlasPremul.findRegion( "btnTest" );
        equipButton = menuAtlasPremul.findRegion( "btnEquip" );
        equipedButton = menuAtlasPremul.findRegion( "btnEquiped" );
        testBuyButton = menuAtlasPremul.findRegion( "btnTestBuy" );
        buyButton = menuAtlasPremul.findRegion( "btnBuy" );
        okButton = menuAtlasPremul.findRegion( "btnOk" );
        startButton = menuAtlasPremul.findRegion( "start" );
        labelPistol = menuAtlasPremul.findRegion( "labelPistol" );
        labelGun = menuAtlasPremul.findRegion( "labelGun" );
        labelRole = menuAtlasPremul.findRegion( "labelRole" );
        labelItem = menuAtlasPremul.findRegion( "labelItem" );
        labelGoldStore = menuAtlasPremul.findRegion( "labelGoldStore" );
        labelNotEnough = menuAtlasPremul.findRegion( "labelNotenough" );
        labelLoading = menuAtlasPremul.findRegion( "labelLoading" );
        myRecordButton = menuAtlasPremul.findRegion( "btnMyRecord" );
        titleTop = menuAtlasPremul.findRegion( "titleTop" );
        hostButton = menuAtlasPremul.findRegion( "btnHost" );
        guestButton = menuAtlasPremul.findRegion( "btnGuest" );
        readyButton = menuAtlasPremul.findRegion( "btnReady" );
        // readyLabel and readyLabelText read two different region names, lableReady and
        // labelReady.
        readyLabel = menuAtlasPremul.findRegion( "lableReady" );
        readyLabelText = menuAtlasPremul.findRegion( "labelReady" );
        battleButton = menuAtlasPremul.findRegion( "btnBattle" );
        storyButton = menuAtlasPremul.findRegion( "btnStory" );
        dailyButton = menuAtlasPremul.findRegion( "btnDaily" );
        rankItemTitle = menuAtlasPremul.findRegion( "rankItemTitle" );
        myRank = menuAtlasPremul.findRegion( "myRank" );
        myRankFocused = menuAtlasPremul.findRegion( "myRank_f" );
        weeklyButton = menuAtlasPremul.findRegion( "btnWeekly" );
        weeklyButtonFocused = menuAtlasPremul.findRegion( "btnWeekly_f" );
        totalButton = menuAtlasPremul.findRegion( "btnTotal" );
        totalButtonFocused = menuAtlasPremul.findRegion( "btnTotal_f" );
        goldTextFocused = menuAtlasPremul.findRegion( "goldTextF" );
        goldTextNormal = menuAtlasPremul.findRegion( "goldTextN" );
        jewelTextFocused = menuAtlasPremul.findRegion( "jewelTextF" );
        jewelTextNormal = menuAtlasPremul.findRegion( "jewelTextN" );
        campaignTitle = menuAtlasPremul.findRegion( "campaignTitle" );
        pistolButton = menuAtlasPremul.findRegion( "pistolBtn" );
        propButton = menuAtlasPremul.findRegion( "propBtn" );
        rifleButton = menuAtlasPremul.findRegion( "rifleBtn" );
        roleSelectButton = menuAtlasPremul.findRegion( "roleBtn" );
        weaponInfoText = menuAtlasPremul.findRegion( "weaponInfoText" );
        cancelButton = menuAtlasPremul.findRegion( "btnCancel" );

        // closeButton and getButton come from menuAtlasPremul; the gift dialog has its own getBtn
        // region in giftAtlas.
        closeButton = menuAtlasPremul.findRegion( "btnClose" );
        getButton = menuAtlasPremul.findRegion( "btnGet" );
        cardGetAllButton = menuAtlasPremul.findRegion( "cardGetallBtn" );

        // Only the exact language string en selects the English strings; every other value,
        // including null-free variants such as en-US, falls through to the other branch.
        if ( AppConfig.language.equals( "en" ) ) {
            // Writes into Config as a side effect, so loading assets also changes the default
            // enemy name seen elsewhere.
            Config.defaultEnemyName = "AI0";

            // Two entries, rifles first, pistols second.
            weaponTypes = new String[] { "RIFLES", "PISTOLS" };
            descriptions = new String[] { "The goal of the game is to knock your opponents off the stage",
                    "Rational use of various props to help you win" };
            // Built once from the application name and version at the time initialize runs. A
            // later change in appInfo does not update it until initialize runs again.
            aboutText = "About\nTitle：" + AssetLoader.appInfo.getAppName() + "\nVersion：V" + AssetLoader.appInfo.getVersionName()
                    + "\nFacebook：\nTwitter：" + "\nE-mial：support@studio.example" + "\n\nCredits\nProducer：Alex Kim" + "\nArt：Sam Reed "
                    + "\nProgrammer ：Alex Kim" + "\nTranslator：Lee Park";

            // Shown when gold runs short; the English text also promotes an offer.
            notEnoughGoldText = "There is not enough gold coins,whether to buy more?Not to be missed ,we are running a special offer now!";
            // The required campaign level is concatenated into the string here, so later changes
            // to AppConfig.requiredCampaignLevel are not reflected until initialize runs again.
            unlockModeText = "Cannot unlock this mode until rank " + AppConfig.requiredCampaignLevel + " of campaign mode finished";
            tutorialPrompt = "Enter the tutorial?You will learn the basic operation and the rules of the game";
            // The English build has no activation prompt; activationTextRecharge6 and
            // activationTextAlt are not assigned in this branch and stay null.
            activationText = "";
            purchaseSuccessText = "Purchase success：)";
            purchaseFailText = "Purchase failed：(";
            freeGoldText = "FREE GOLD";
            // Seven tips, index 0 for level choice through index 6 for the final ready message.
            tipTexts = new String[] { "Use select buttons to choose challenge levels", " Click here to change your character name",
                    "Click here to choose your character", "Click here to buy pistol", "Click here to buy more powerful machine-guns",
                    "Click here to buy items", "Okay!All the equipment ready and lets go to fight!" };
            // Text for the online score hint.
            onlineScoreTip = "Tip: click here to see online top scores";

            // Nine hints, one per tutorial step, the last naming the goal of the game.
            tutorialHints = new String[] { "Press the red rocker sliding left-right to  control characters move left or move right",
                    "Click the jump button control characters jump",
                    "Stay under target and jump up to touch this target to continue",
                    "Try double jumping here(press jump button again while in the air)",
                    "Slide red rocker towards down to drop through ground", "Press the fire button to shoot",
                    "Press bomb button to throw bomb(the longer you hold button,the further the throw)",
                    "Collect crates for better weapons",
                    "The goal of the game is to knock your opponents off the stage,kill this opponent to finish tutorial" };
            // English limit text states 10 characters; it does not enforce anything itself.
            nameLengthText = "No more than 10 characters in length!";

            // Seven network messages; index 6 starts with a space so it can follow a player name.
            networkMessages = new String[] { "Automatic pairing", "Network failure,check your network connection",
                    "Network timed out, please try again", "Disconnect from the server",
                    "Not enough game player,please wait or try again later", "connecting to the server...", " has quit the game" };
            // There are five column headers that callers read by index. The other branch has the
            // same five in the same order.
            scoreHeaders = new String[] { "NAME", "WIN", "LOSE", "RATE", "RANK" };
            // Shown when buying is refused in challenge mode.
            challengeModeDenied = "Not allowd in challengs mode";
            timeLabels = new String[] { "Time:", "Best time:" };
            // Labels at even indexes are on states and odd indexes off states for music, sound and
            // vibrate; index 8 is a note starting with a colon.
            optionLabels = new String[] { "Music on", "Music off", "Sound on", "Sound off", "Vibrate on", "Vibrate off", "Phone mode", "Pad mode",
                    ":take effect when you restart game" };
            // levelRewardText and roundWinRewardText both end with a multiplication sign, ready
            // for an amount to be appended.
            levelRewardText = "Level finished reward:gold×";
            roundWinRewardText = "Round win reward:gold×";
            // Three fragments; the lost amount goes after the first and the reward amount after
            // the second.
            onlineWelcomeTexts = new String[] { "Welcome to online multi-play:You will lose ", " coins when you defeated while you can get a ",
                    " coins reward(based on the star grade)on condition that you are winner." };
            // Shown when there are too few coins for the next round.
            notEnoughCoinsText = "There is not enough gold coins for the next round,whether to buy more?";
            ownedText = "OWNED";
            // Three messages; the last ends with a space so a weapon name can follow it.
            weaponMessages = new String[] { "You must select at least one weapon", "You already have it", "You get the " };
            ratingText = "If you like this game, please give us a five-star rating, thank you very much!";
            // Reward text for the first share; the amount is written into the string, not read
            // from a setting.
            shareRewardText = "The first time to share the score to Facebook/Twitter and invite your friends , reward 500 gold coins!";
            searchingDevices = "Searching devices";            
            // Five activation messages in a fixed order shared with the other branch.
            activationMessages = new String[] { "The activation code can not be empty!", "Invalid activation code！", "get money×",
                    "please waiting......", "please input activation code" };
            notEnoughDiamondsText = "There is not enough diamonds,whether to buy more?Not to be missed ,we are running a special offer now!";
            // Empty in English; the other branch assigns a prefix.
            unlockedCampaignText = "";
            // The literal four-letter text null, not a null reference, so callers can display it
            // directly.
            noneText = "null";
        } else {
            // Other-language branch. Besides the fields the English branch sets, it also assigns
            // serviceText, activationTextRecharge6 and activationTextAlt, which the English branch
            // leaves null.
            Config.defaultEnemyName = "\u654c\u4eba0";
            weaponTypes = new String[] { "\u673a\u5173\u67aa", "\u624b\u67aa" };
            // Assigned only in this branch.
            serviceText = "\u5982\u6709\u4efb\u4f55\u8ba1\u8d39\u6216\u6e38\u620f\u4e2d\u9519\u8bef\u8bf7\u8054\u7cfb\u5ba2\u670d\uff0c\n\u6211\u4eec\u4f1a\u5e2e\u60a8\u89e3\u51b3\n\u516c\u53f8\u540d\u79f0\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4\n010-00000000\nQQ10000\n\u5ba2\u670d\u90ae\u7bb1\uff1asupport@studio.example\n";
            descriptions = new String[] { "\u6e38\u620f\u7684\u76ee\u6807\u5c31\u662f\u5c06\u654c\u4eba\u6253\u4e0b\u5e73\u53f0",
                    "\u5408\u7406\u5229\u7528\u5404\u79cd\u9053\u5177\u5e2e\u52a9\u81ea\u5df1\u5f97\u80dc" };
            // Same pattern as the English about text: the application name and version are read
            // from appInfo when initialize runs.
            aboutText = "\u5173\u4e8e\n\u6e38\u620f\u540d\u79f0\uff1a" + AssetLoader.appInfo.getAppName() + "\n\u7248\u672c\uff1aV" + AssetLoader.appInfo.getVersionName()
                    + "\n\u5f00\u53d1\u5546\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4\n\u5ba2\u670d\u7535\u8bdd\uff1a010-00000000\n\u5ba2\u670dQQ\u7fa4\uff1a20000\n\u5ba2\u670d\u90ae\u7bb1\uff1asupport@studio.example\n\u5b98\u65b9\u5fae\u535a\uff1ahttp://social.example/studio\n\n\u5236\u4f5c\u56e2\u961f\n\u7b56\u5212\uff1aAlex Kim\n\u7f8e\u672f\uff1aSam Reed\n\u7a0b\u5e8f\uff1aAlex Kim\n\u7ffb\u8bd1\uff1aLee Park";

            notEnoughGoldText = "\u60a8\u7684\u91d1\u5e01\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c\u8db3\u591f\u7684\u91d1\u5e01\uff01";
            // The required campaign level is concatenated between two escaped parts, fixed at the
            // time initialize runs.
            unlockModeText = "\u9700\u5b8c\u6210\u6218\u5f79\u6a21\u5f0f\u7b2c" + AppConfig.requiredCampaignLevel
                    + "\u5173\u624d\u80fd\u5f00\u542f\u6b64\u6a21\u5f0f\uff01";
            tutorialPrompt = "\u662f\u5426\u8fdb\u5165\u6559\u5b66\u5173\u5361\uff1f\u4f60\u5c06\u4e86\u89e3\u5230\u6e38\u620f\u7684\u57fa\u7840\u64cd\u4f5c\u548c\u73a9\u6cd5\u4ecb\u7ecd\uff01";
            // activationText, activationTextRecharge6 and activationTextAlt are each assigned here
            // as separate strings. activationTextRecharge6 and activationTextAlt hold identical
            // text.
            activationText = "\u9700\u8981\u6fc0\u6d3b\u6e38\u620f\u624d\u80fd\u7ee7\u7eed\uff0c\u6fc0\u6d3b\u53ea\u97005.98\u5143\u5373\u53ef\u4f53\u9a8c\u6240\u6709\u7cbe\u5f69\u5173\u5361\u548c\u6e38\u620f\u6a21\u5f0f\uff0c\u6fc0\u6d3b\u540e\u518d\u8d60\u9001\u51b2\u950b\u67aa\u4e00\u628a\uff0c\u8fd8\u53ef\u53c2\u52a0\u6bcf\u65e5\u62bd\u5956\u9001\u8bdd\u8d39\u6d3b\u52a8\u66f4\u6709\u673a\u4f1a\u8d62\u5f97\u6708\u5ea6\u5c0f\u7c73iphone5\u624b\u673a\u5927\u5956\uff0c\u662f\u5426\u7acb\u5373\u6fc0\u6d3b\uff1f";
            activationTextRecharge6 = "\u9700\u8981\u6fc0\u6d3b\u6e38\u620f\u624d\u80fd\u7ee7\u7eed\uff0c\u6fc0\u6d3b\u53ea\u97006\u5143\u5373\u53ef\u4f53\u9a8c\u6240\u6709\u7cbe\u5f69\u5173\u5361\u548c\u6e38\u620f\u6a21\u5f0f\uff0c\u6fc0\u6d3b\u540e\u518d\u8d60\u9001\u51b2\u950b\u67aa\u4e00\u628a\uff0c\u8fd8\u53ef\u53c2\u52a0\u6bcf\u65e5\u62bd\u5956\u9001\u8bdd\u8d39\u6d3b\u52a8\u66f4\u6709\u673a\u4f1a\u8d62\u5f97\u6708\u5ea6\u5c0f\u7c73iphone5\u624b\u673a\u5927\u5956\uff0c\u662f\u5426\u7acb\u5373\u6fc0\u6d3b\uff1f";
            activationTextAlt = "\u9700\u8981\u6fc0\u6d3b\u6e38\u620f\u624d\u80fd\u7ee7\u7eed\uff0c\u6fc0\u6d3b\u53ea\u97006\u5143\u5373\u53ef\u4f53\u9a8c\u6240\u6709\u7cbe\u5f69\u5173\u5361\u548c\u6e38\u620f\u6a21\u5f0f\uff0c\u6fc0\u6d3b\u540e\u518d\u8d60\u9001\u51b2\u950b\u67aa\u4e00\u628a\uff0c\u8fd8\u53ef\u53c2\u52a0\u6bcf\u65e5\u62bd\u5956\u9001\u8bdd\u8d39\u6d3b\u52a8\u66f4\u6709\u673a\u4f1a\u8d62\u5f97\u6708\u5ea6\u5c0f\u7c73iphone5\u624b\u673a\u5927\u5956\uff0c\u662f\u5426\u7acb\u5373\u6fc0\u6d3b\uff1f";
            purchaseSuccessText = "\u8d2d\u4e70\u6210\u529f\uff01";
            purchaseFailText = "\u60a8\u7684\u94bb\u77f3\u4e0d\u8db3\uff0c\u8d2d\u4e70\u5931\u8d25\uff01";
            freeGoldText = "\u514d\u8d39\u91d1\u5e01";
            tipTexts = new String[] { "\u70b9\u51fb\u8fd9\u4e2a\u533a\u57df\u7684\u6309\u94ae\u9009\u62e9\u8981\u6311\u6218\u7684\u5173\u5361",
                    "\u70b9\u51fb\u8fd9\u91cc\u53ef\u4ee5\u8f93\u5165\u4fee\u6539\u4f60\u7684\u89d2\u8272\u540d",
                    "\u70b9\u51fb\u8fd9\u91cc\u9009\u62e9\u8981\u4f7f\u7528\u7684\u89d2\u8272\u5f62\u8c61",
                    "\u70b9\u51fb\u8fd9\u91cc\u53ef\u4ee5\u8d2d\u4e70\u624b\u67aa",
                    "\u70b9\u51fb\u8fd9\u91cc\u8d2d\u4e70\u5a01\u529b\u66f4\u5f3a\u5927\u5b50\u5f39\u66f4\u591a\u7684\u673a\u5173\u67aa",
                    "\u70b9\u51fb\u8fd9\u91cc\u8d2d\u4e70\u5404\u79cd\u5b9e\u7528\u7684\u8f85\u52a9\u9053\u5177",
                    "\u597d\u4e86\uff0c\u6574\u88c5\u5f85\u53d1\uff0c\u8ba9\u6211\u4eec\u5f00\u59cb\u6218\u6597\u5427\uff01" };
            onlineScoreTip = "\u5c0f\u63d0\u793a\uff1a\u70b9\u8fd9\u91cc\u67e5\u770b\u5728\u7ebf\u6210\u7ee9\u6392\u884c";

            tutorialHints = new String[] { "\u6309\u4f4f\u7ea2\u8272\u6447\u6746\u5de6\u53f3\u6ed1\u52a8\u63a7\u5236\u4eba\u7269\u5de6\u53f3\u79fb\u52a8",
                    "\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\u63a7\u5236\u4eba\u7269\u8df3\u8d77",
                    "\u8d70\u5230\u8fd9\u4e2a\u76ee\u6807\u4e0b\u9762\uff0c\u7136\u540e\u8df3\u8d77\u6765\u89e6\u78b0\u76ee\u6807\u7ee7\u7eed\u6e38\u620f",
                    "\u4f7f\u7528\u4e8c\u7ea7\u8df3\u63a5\u89e6\u8fd9\u4e2a\u66f4\u9ad8\u7684\u76ee\u6807\uff08\u8df3\u5230\u7a7a\u4e2d\u540e\u518d\u6309\u4e00\u6b21\u8df3\u8dc3\uff09",
                    "\u6ed1\u52a8\u6447\u6746\u5411\u4e0b\u63a7\u5236\u4eba\u7269\u4e0b\u843d\u5230\u4e0b\u4e00\u5c42",
                    "\u6309\u5f00\u706b\u952e\u5bf9\u9776\u6807\u8fdb\u884c\u5c04\u51fb",
                    "\u6309\u624b\u96f7\u952e\u4e22\u624b\u96f7\u70b8\u6389\u9776\u6807\uff08\u6309\u7684\u65f6\u95f4\u8d8a\u4e45\u4e22\u7684\u8d8a\u8fdc\uff09",
                    "\u62fe\u53d6\u7bb1\u5b50\u4e2d\u66f4\u597d\u7684\u6b66\u5668",
                    "\u6e38\u620f\u7684\u80dc\u5229\u6761\u4ef6\u5c31\u662f\u5c06\u654c\u4eba\u6253\u4e0b\u5e73\u53f0\uff0c\u6740\u6b7b\u654c\u4eba\u5b8c\u6210\u6559\u5b66\u5173\u5361" };
            // Name-length message for this branch; no limit is checked here.
            nameLengthText = "\u6700\u591a\u53ea\u5141\u8bb85\u4e2a\u5b57\u7b26\u957f\u5ea6\u7684\u540d\u5b57\uff01";
            // Seven messages in the same order as the English list; the last also begins with a
            // space.
            networkMessages = new String[] { "\u81ea\u52a8\u914d\u5bf9\u4e2d",
                    "\u8054\u7f51\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    "\u8054\u7f51\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5",
                    "\u5df2\u4e0e\u670d\u52a1\u5668\u65ad\u5f00\u8fde\u63a5",
                    "\u6ca1\u6709\u8db3\u591f\u591a\u7684\u73a9\u5bb6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
                    "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u4e2d...", " \u9000\u51fa\u4e86\u6e38\u620f" };
            scoreHeaders = new String[] { "\u540d\u79f0", "\u80dc", "\u8d1f", "\u80dc\u7387", "\u6392\u540d" };
            challengeModeDenied = "\u6311\u6218\u6a21\u5f0f\u4e0b\u65e0\u6cd5\u8d2d\u4e70\u88c5\u5907";
            // Two labels, current result then best result, matching the English order.
            timeLabels = new String[] { "\u672c\u6b21\u6210\u7ee9:", "\u6700\u597d\u6210\u7ee9:" };
            // Nine labels with the same index layout as the English options.
            optionLabels = new String[] { "\u97f3\u4e50 \u5f00", "\u97f3\u4e50 \u5173", "\u97f3\u6548 \u5f00",
                    "\u97f3\u6548 \u5173", "\u9707\u52a8 \u5f00", "\u9707\u52a8 \u5173",
                    "\u624b\u673a\u754c\u9762\u6a21\u5f0f", "\u5e73\u677f\u7535\u8111\u754c\u9762\u6a21\u5f0f",
                    "\uff1a\u4e0b\u4e00\u6b21\u8f7d\u5165\u65f6\u8bbe\u7f6e\u751f\u6548" };
            levelRewardText = "\u8fc7\u5173\u5956\u52b1:\u91d1\u5e01\u00d7";
            roundWinRewardText = "\u83b7\u80dc\u5956\u52b1:\u91d1\u5e01\u00d7";
            // Three fragments in the same order as the English welcome text, so amounts are
            // inserted between them in the same places.
            onlineWelcomeTexts = new String[] { "\u6b22\u8fce\u6765\u5230\u8054\u7f51\u5bf9\u6218\u6a21\u5f0f:\u56de\u5408\u4e2d\u6218\u8d25\u5c06\u5931\u53bb",
                    "\u4e2a\u91d1\u5e01\uff0c\u56de\u5408\u83b7\u80dc\u540e\u5c06\u6839\u636e\u8bc4\u661f\u7b49\u7ea7\u5f97\u5230",
                    "\u91d1\u5e01\u7684\u5956\u52b1" };
            notEnoughCoinsText = "\u6ca1\u6709\u8db3\u591f\u7684\u91d1\u5e01\u8fdb\u5165\u5bf9\u6218\uff01\u662f\u5426\u83b7\u53d6\u66f4\u591a\u91d1\u5e01\uff1f";
            ownedText = "\u5df2\u62e5\u6709";
            // Three weapon messages matching the English indexes.
            weaponMessages = new String[] { "\u4f60\u8fd8\u6ca1\u6709\u9009\u4e2d\u4e00\u628a\u6b66\u5668",
                    "\u4f60\u5df2\u7ecf\u62e5\u6709\u8be5\u6b66\u5668", "\u4f60\u83b7\u5f97\u4e86" };
            ratingText = "\u5982\u679c\u4f60\u559c\u6b22\u8fd9\u4e2a\u6e38\u620f\uff0c\u8bf7\u7ed9\u6211\u4eec\u4e94\u661f\u8bc4\u4ef7\uff0c\u5341\u5206\u611f\u8c22!";
            shareRewardText = "\u6652\u6218\u7ee9\uff1a\u9996\u6b21\u5c06\u6218\u7ee9\u5206\u4eab\u5230\u5fae\u535a/\u5fae\u4fe1/QQ\u7a7a\u95f4\u6216\u8005\u5fae\u4fe1\u597d\u53cb\u7b49\uff0c\u53ef\u4ee5\u83b7\u5f97500\u91d1\u5e01\u5956\u52b1\u54e6!";
            
            searchingDevices = "\u641c\u7d22\u8bbe\u5907\u4e2d";
            // Five activation messages matching the English indexes.
            activationMessages = new String[] { "\u6fc0\u6d3b\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01",
                    "\u65e0\u6548\u7684\u6fc0\u6d3b\u7801!", "\u83b7\u5f97\u94bb\u77f3\u00d7",
                    "\u8bf7\u7a0d\u540e......", "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801" };
            notEnoughDiamondsText = "\u60a8\u7684\u94bb\u77f3\u4e0d\u8db3,\u8bf7\u5145\u503c\u8db3\u591f\u7684\u94bb\u77f3\uff01";
            unlockedCampaignText = "\u5df2\u7ecf\u89e3\u9501\u5173\u5361:";
            // Display text for an empty value in this branch.
            noneText = "\u65e0";
        }

        // Must run after menuAtlas is loaded, since every lookup in loadCampaignRegions reads it.
        loadCampaignRegions();
        // The name arrays are built last; with the random-names flag off they remain null.
        initPlayerNames();

    }

    // ---- menu and daily ----
    /** The sceneUi atlas (flag false) and its copy with the flag set, loaded by MenuScreen. */
    public TextureAtlas sceneUiAtlas;
    /**
     * Not assigned anywhere in initialize; it keeps whatever other code stores in it.
     */
    public TextureAtlas sceneUiLabelAtlas;
    public TextureAtlas keyboardAtlas;
    public TextureRegion menuFrame;
    public TextureRegion hit;
    public TextureRegion star;
    public TextureRegion starBg;
    public TextureRegion labelCompleted;
    public TextureRegion labelCt;
    public TextureRegion labelCtWin;
    public TextureRegion labelFailed;
    public TextureRegion labelT;
    public TextureRegion labelTWin;

    // ---- campaign and online screens ----
    public TextureRegion loadoutPanel;
    public TextureRegion slotFrame;
    public TextureRegion heroFrame;
    public TextureRegion nameplate;
    /** Frames the level description under the portrait on the campaign screen. */
    public TextureRegion infoPanel;
    public TextureRegion firstClearIcon;
    public TextureRegion starRewardIcon;
    /**
     * scrollTrackRegion and scrollThumbRegion read regions named scrollTrack and scrollThumb; the
     * field names add a Region suffix that the atlas names do not have.
     */
    public TextureRegion scrollTrackRegion;
    public TextureRegion scrollThumbRegion;

    /** The loadout panel and campaign regions of the campaign and online screens (menuUI). */
    private void loadCampaignRegions() {
        // Every lookup reads menuAtlas, so calling this before initialize has loaded that atlas
        // throws NullPointerException. A region missing from the atlas leaves its field null.
        loadoutPanel = menuAtlas.findRegion( "loadoutPanel" );
        slotFrame = menuAtlas.findRegion( "slotFrame" );
        heroFrame = menuAtlas.findRegion( "heroFrame" );
        nameplate = menuAtlas.findRegion( "nameplate" );
        infoPanel = menuAtlas.findRegion( "infoPanel" );
        firstClearIcon = menuAtlas.findRegion( "firstClearIcon" );
        starRewardIcon = menuAtlas.findRegion( "starRewardIcon" );
        // The scroll track and thumb are read as a pair from menuAtlas, like the other campaign
        // regions.
        scrollTrackRegion = menuAtlas.findRegion( "scrollTrack" );
        scrollThumbRegion = menuAtlas.findRegion( "scrollThumb" );
    }
}
