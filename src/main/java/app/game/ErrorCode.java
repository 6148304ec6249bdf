package app.game;

import app.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * A tutorial hint: a speech bubble with a text, whose corner sits at (x, y). flipX and flipY
 * mirror the bubble, so it opens to the left of x or below y instead. It ignores touches, so taps
 * reach the control it points at.
 */
public final class ErrorCode extends Group
{
    public ErrorCode(String text, float scaleX, float scaleY, boolean flipX, boolean flipY, int margin, float x, float y, Color color)
    {
        GameAssets assets = GameAssets.getInstance();
        Label label = new Label(text, new LabelStyle(assets.font, color));
        Image bubble = new Image(assets.bubble);
        float width = Math.max(bubble.getWidth() * scaleX, label.getTextBounds().width + 8 * margin);
        float height = Math.max(bubble.getHeight() * scaleY, label.getTextBounds().height + 8 * margin);
        bubble.setSize(width, height);
        label.setPosition((width - label.getTextBounds().width) / 2, (height - label.getTextBounds().height) / 2);
        addActor(bubble);
        addActor(label);
        setSize(width, height);
        setPosition(flipX ? x - width : x, flipY ? y - height : y);
        setTouchable(Touchable.disabled);
    }
}
