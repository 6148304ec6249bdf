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
    /**
     * The strip's table pads its top by 68 and centres the row in the 2 px left of the pane's
     * height, so a button's middle sits at the pane's bottom edge: the frame is drawn in the
     * upper half, the part the pane shows. Each button is 80 wide, one arrow step.
     */
    private static final float WIDTH = 80f;
    private static final float HEIGHT = 140f;
    private static final float BOTTOM = 74f;

    private final LevelSelectScreen screen;
    private final Image frame;
    private final Image selectedFrame;
    private final Image[] stars = new Image[3];

    LevelButton(LevelSelectScreen screen, final int level)
    {
        this.screen = screen;
        setSize(WIDTH, HEIGHT);
        frame = image(screen.assets.campaignFrame, 10, BOTTOM, SIZE, SIZE);
        selectedFrame = image(screen.assets.campaignFrameFocused, 10, BOTTOM, SIZE, SIZE);
        selectedFrame.setVisible(false);
        Label number = new Label(String.valueOf(level), new LabelStyle(screen.assets.font, Color.WHITE));
        number.setPosition(10 + (SIZE - number.getTextBounds().width) / 2, BOTTOM + SIZE / 2);
        number.setTouchable(Touchable.disabled);
        addActor(number);
        for (int i = 0; i < stars.length; i++)
        {
            stars[i] = image(screen.assets.campaignStarNormal, 15 + i * 18, BOTTOM + 4, 14, 14);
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
        image(screen.assets.campaignLock, 10 + (SIZE - 24) / 2, BOTTOM + (SIZE - 30) / 2, 24, 30);
        frame.setColor(0.5f, 0.5f, 0.5f, 1f);
    }
}
