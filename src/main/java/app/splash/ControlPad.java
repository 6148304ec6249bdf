package app.splash;

import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.GameState;
import app.bridge.Layout;
import app.world.actor.Role;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The match's on-screen controls: the rocker (left/right to walk, down to drop through a
 * platform), jump, fire, grenade (held longer, thrown further), the special item and gun-god
 * buttons with their counts, and pause. It acts and draws its own stage, which owns the input
 * while the match is played. On desktop the keys work too: arrows or A/D walk, Down or S drops,
 * Up, W or Space jumps, J fires, K throws, I drops an item, G starts gun-god, Esc or P pauses.
 */
public final class ControlPad {
    /** Hold time in seconds that gives a full-strength throw. */
    static final float FULL_THROW = 1.0f;

    /** A touch button; a disabled one is dimmed and does nothing. */
    public static final class PadButton extends Image {
        public boolean enabled = true;
        boolean down;
        boolean clicked;

        PadButton(TextureRegion region) {
            super(region);
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    down = enabled;
                    clicked |= enabled;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    down = false;
                }
            });
        }

        /** True once after each press. */
        boolean takeClick() {
            boolean c = clicked;
            clicked = false;
            return c;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            getColor().a = enabled ? 1f : 0.4f;
        }
    }

    /** The two attack buttons a level may switch off. */
    public static final class Buttons {
        /** Fire. */
        public PadButton primaryButton;
        /** Grenade. */
        public PadButton secondaryButton;
    }

    public final Stage stage;
    public final Buttons buttons = new Buttons();
    final GameScreen screen;
    private PadButton jump;
    private PadButton item;
    private PadButton gunGod;
    private PadButton pause;
    private Image knob;
    private Label itemCount;
    private Label gunGodCount;
    private TextureRegionDrawable gunGodIdle;
    private TextureRegionDrawable gunGodOn;
    private boolean gunGodActive;
    /** Rocker offset from its centre while it is held, in stage px. */
    float rockerX;
    float rockerY;
    /** Keys pressed since the last frame read them. */
    private final boolean[] keyTapped = new boolean[256];
    private float grenadeHeld;

    public ControlPad(GameScreen screen) {
        this.screen = screen;
        this.stage = OverlayKit.newStage(screen);
        GameState.loadMatchState();
        GameAssets assets = GameAssets.getInstance();
        TextureAtlas atlas = assets.keyboardAtlas;
        final Group rocker = new Group();
        Image base = new Image(atlas.findRegion("rocker"));
        rocker.addActor(base);
        rocker.setSize(base.getWidth(), base.getHeight());
        knob = new Image(atlas.findRegion("rockerKnob"));
        rocker.addActor(knob);
        rocker.setPosition(Layout.scaleX(100) - base.getWidth() / 2, Layout.scaleY(100) - base.getHeight() / 2);
        centreKnob(rocker);
        rocker.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchDragged(event, x, y, pointer);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float r = rocker.getWidth() / 2;
                rockerX = Math.max(-r, Math.min(r, x - r));
                rockerY = Math.max(-r, Math.min(r, y - rocker.getHeight() / 2));
                knob.setPosition(rocker.getWidth() / 2 + rockerX - knob.getWidth() / 2, rocker.getHeight() / 2 + rockerY - knob.getHeight() / 2);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rockerX = 0;
                rockerY = 0;
                centreKnob(rocker);
            }
        });
        stage.addActor(rocker);
        buttons.primaryButton = add(atlas.findRegion("btnFire"), 720, 90);
        buttons.secondaryButton = add(atlas.findRegion("btnGrenade"), 720, 200);
        jump = add(atlas.findRegion("btnJump"), 610, 70);
        pause = add(atlas.findRegion("btnPause"), 765, 445);
        item = add(assets.itemButton, 600, 440);
        gunGodIdle = new TextureRegionDrawable(assets.gunModeButton);
        gunGodOn = new TextureRegionDrawable(assets.gunModeStarted);
        gunGod = add(assets.gunModeButton, 680, 440);
        itemCount = count(item, assets.numIcon);
        gunGodCount = count(gunGod, assets.numIcon);
        refreshItemCount();
        refreshGunGodCount();
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode < keyTapped.length) {
                    keyTapped[keycode] = true;
                }
                return true;
            }
        });
        Gdx.input.setInputProcessor(stage);
    }

    private void centreKnob(Group rocker) {
        knob.setPosition((rocker.getWidth() - knob.getWidth()) / 2, (rocker.getHeight() - knob.getHeight()) / 2);
    }

    private PadButton add(TextureRegion region, float x, float y) {
        PadButton b = new PadButton(region);
        b.setPosition(Layout.scaleX(x) - b.getWidth() / 2, Layout.scaleY(y) - b.getHeight() / 2);
        stage.addActor(b);
        return b;
    }

    /** A count badge at the top right of the button. */
    private Label count(PadButton button, TextureRegion badge) {
        Image bg = new Image(badge);
        bg.setPosition(button.getRight() - bg.getWidth() / 2, button.getTop() - bg.getHeight() / 2);
        bg.setTouchable(Touchable.disabled);
        stage.addActor(bg);
        Label label = OverlayKit.label("0", Color.WHITE);
        label.setPosition(bg.getX() + (bg.getWidth() - label.getTextBounds().width) / 2, bg.getY() + (bg.getHeight() - label.getHeight()) / 2);
        stage.addActor(label);
        return label;
    }

    public void refreshItemCount() {
        itemCount.setText(String.valueOf(GameState.itemStock.get()));
    }

    public void refreshGunGodCount() {
        gunGodCount.setText(String.valueOf(GameState.gunGodStock.get()));
    }

    /** The gun-god button shows whether the mode runs. */
    public void setGunGodActive(boolean active) {
        gunGodActive = active;
    }

    /** Reads the touches and keys, steers the player's role, then acts and draws the controls. */
    public void update() {
        float delta = Gdx.graphics.getDeltaTime();
        gunGod.setDrawable(gunGodActive ? gunGodOn : gunGodIdle);
        if (Gdx.input.getInputProcessor() == stage) {
            handle(delta);
        } else {
            steer(0, false, false, false, -1);
        }
        stage.act(delta);
        stage.draw();
    }

    private static boolean key(int a, int b) {
        return Gdx.input.isKeyPressed(a) || Gdx.input.isKeyPressed(b);
    }

    /** True once after either key was pressed. */
    private boolean tapped(int a, int b) {
        boolean tap = keyTapped[a] | keyTapped[b];
        keyTapped[a] = false;
        keyTapped[b] = false;
        return tap;
    }

    void handle(float delta) {
        if (pause.takeClick() | tapped(Keys.ESCAPE, Keys.P)) {
            screen.pauseGame();
            return;
        }
        if (item.takeClick() | tapped(Keys.I, Keys.I)) {
            screen.useSpecialItem();
        }
        if (gunGod.takeClick() | tapped(Keys.G, Keys.G)) {
            screen.activateSpecialMode();
        }
        float dead = Layout.scaleX(15);
        int dir = rockerX < -dead || key(Keys.LEFT, Keys.A) ? -1 : rockerX > dead || key(Keys.RIGHT, Keys.D) ? 1 : 0;
        boolean drop = rockerY < -dead * 2 || key(Keys.DOWN, Keys.S);
        boolean jumped = jump.takeClick() | tapped(Keys.UP, Keys.W) | tapped(Keys.SPACE, Keys.SPACE);
        // A tap shorter than a frame still fires once and throws at the lowest strength.
        boolean fireTap = buttons.primaryButton.takeClick() | tapped(Keys.J, Keys.J);
        boolean fire = buttons.primaryButton.enabled && (fireTap || buttons.primaryButton.down || key(Keys.J, Keys.J));
        boolean grenadeTap = buttons.secondaryButton.takeClick() | tapped(Keys.K, Keys.K);
        boolean grenade = buttons.secondaryButton.enabled && (buttons.secondaryButton.down || key(Keys.K, Keys.K));
        float throwPower = -1;
        if (grenade) {
            grenadeHeld += delta;
        } else if (grenadeHeld > 0 || grenadeTap && buttons.secondaryButton.enabled) {
            throwPower = throwPower(grenadeHeld);
            grenadeHeld = 0;
        }
        steer(dir, drop, jumped, fire, throwPower);
    }

    /** 0.2 for a tap, rising with the hold time to 1 at FULL_THROW seconds. */
    static float throwPower(float held) {
        return Math.min(1f, 0.2f + 0.8f * held / FULL_THROW);
    }

    /** The role the player controls: the main role, or the first controlled role of the player side. */
    private Role player() {
        if (screen.mainRole != null) {
            return screen.mainRole;
        }
        for (int i = 0; i < Config.playerGroup.getChildren().size; i++) {
            Role r = (Role) Config.playerGroup.getChildren().get(i);
            if (r.controlled) {
                return r;
            }
        }
        return null;
    }

    /** throwPower below 0 means no grenade is thrown this frame. */
    private void steer(int dir, boolean drop, boolean jumped, boolean fire, float throwPower) {
        Role r = player();
        if (r == null) {
            return;
        }
        r.move(dir);
        if (drop) {
            r.drop();
        }
        if (jumped) {
            r.jump();
        }
        r.fire(fire);
        if (throwPower >= 0) {
            r.throwGrenade(throwPower);
        }
    }
}
