package app.splash;

import app.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/** A short text centred on a point of the world that rises, fades and removes itself. */
public final class FloatingText extends Label {
    public FloatingText(String text, float x, float y) {
        this(text, x, y, Color.WHITE);
    }

    public FloatingText(String text, float x, float y, Color color) {
        super(text, new LabelStyle(GameAssets.getInstance().font, color));
        setPosition(x - getTextBounds().width / 2, y);
        addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 40, 1.2f), Actions.fadeOut(1.2f)), Actions.removeActor()));
    }
}
