package app.screen.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** One level of the strip: its number and three grade stars in a frame; a tap selects it. */
final class LevelButton extends Group
{
    private static final float SIZE = 60f;

    private final LevelSelectScreen screen;
    private final Image frame;
    private final Image selectedFrame;
    private final Image[] stars = new Image[3];

    LevelButton(LevelSelectScreen screen, final int level)
    {
        this.screen = screen;
        // 10 px wider than the frame, so neighbouring buttons keep a gap.
        setSize(SIZE + 10, SIZE);
        frame = image(screen.assets.campaignFrame, 5, 0, SIZE, SIZE);
        selectedFrame = image(screen.assets.campaignFrameFocused, 5, 0, SIZE, SIZE);
        selectedFrame.setVisible(false);
        Label number = new Label(String.valueOf(level), new LabelStyle(screen.assets.font, Color.WHITE));
        number.setPosition(5 + (SIZE - number.getTextBounds().width) / 2, SIZE / 2);
        number.setTouchable(Touchable.disabled);
        addActor(number);
        for (int i = 0; i < stars.length; i++)
        {
            stars[i] = image(screen.assets.campaignStarNormal, 11 + i * 16, 4, 16, 16);
        }
        addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                LevelButton.this.screen.showLevel(level);
            }
        });
    }

    private Image image(TextureRegion region, float x, float y, float w, float h)
    {
        Image image = new Image(region);
        image.setBounds(x, y, w, h);
        image.setTouchable(Touchable.disabled);
        addActor(image);
        return image;
    }

    void setSelected(boolean selected)
    {
        selectedFrame.setVisible(selected);
        frame.setVisible(!selected);
    }

    /** The grade earned so far, 0 to 3. */
    void setStars(int count)
    {
        for (int i = 0; i < stars.length; i++)
        {
            stars[i].setDrawable(new TextureRegionDrawable(
                    i < count ? screen.assets.campaignStarFocused : screen.assets.campaignStarNormal));
        }
    }

    /** Shows the lock over the level; showLevel refuses it while it is above the unlocked one. */
    void lock()
    {
        image(screen.assets.campaignLock, 5 + (SIZE - 24) / 2, (SIZE - 30) / 2, 24, 30);
        frame.setColor(0.5f, 0.5f, 0.5f, 1f);
    }
}
