package app.splash;

import app.AppConfig;
import app.Config;
import app.GameAssets;
import app.GameScreen;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The pieces the match overlays are built from: a full-screen stage, a centred panel, buttons. */
public final class OverlayKit {
    private OverlayKit() {
    }

    /** A full-screen stage that draws with the match's own sprite batch, so the overlays add none. */
    public static Stage newStage(GameScreen screen) {
        return new Stage(Config.screenWidth, Config.screenHeight, false, screen.stage.getSpriteBatch());
    }

    /** The English or the Chinese text, by AppConfig.language. */
    public static String text(String en, String zh) {
        return "en".equals(AppConfig.language) ? en : zh;
    }

    public static Label label(String text, Color color) {
        Label label = new Label(text, new LabelStyle(GameAssets.getInstance().font, color));
        label.setTouchable(Touchable.disabled);
        return label;
    }

    /** A panel with the given background, centred on the stage. */
    public static Group panel(Stage stage, TextureRegion background) {
        Group panel = new Group();
        Image bg = new Image(background);
        panel.addActor(bg);
        panel.setSize(bg.getWidth(), bg.getHeight());
        panel.setPosition((stage.getWidth() - bg.getWidth()) / 2, (stage.getHeight() - bg.getHeight()) / 2);
        stage.addActor(panel);
        return panel;
    }

    /** Adds a label centred horizontally in the group at height y. */
    public static Label centred(Group group, String text, Color color, float y) {
        Label label = label(text, color);
        label.setPosition((group.getWidth() - label.getTextBounds().width) / 2, y);
        group.addActor(label);
        return label;
    }

    /** A clickable image with a word on it, centred on (x, y) of the group; the click plays the click sound. */
    public static Group button(Group parent, TextureRegion region, String word, float x, float y, final Runnable action) {
        Group button = new Group();
        Image image = new Image(region);
        button.addActor(image);
        button.setSize(image.getWidth(), image.getHeight());
        if (word != null) {
            Label label = label(word, Color.WHITE);
            label.setPosition((image.getWidth() - label.getTextBounds().width) / 2, (image.getHeight() - label.getTextBounds().height) / 2);
            button.addActor(label);
        }
        button.setPosition(x - image.getWidth() / 2, y - image.getHeight() / 2);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float cx, float cy) {
                SoundPlayer.playClick();
                action.run();
            }
        });
        parent.addActor(button);
        return button;
    }
}
