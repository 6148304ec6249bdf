/*
 * Shows one of two images at the same spot: setActive makes one visible and hides the other, place
 * moves both together, and attachTo adds both to a group.
 */
package app.splash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A two-state mark (a grade star): the active image or the inactive one shows at one place. */
public final class TimerWidget
{
    private final Image active;
    private final Image inactive;

    public TimerWidget(TextureRegion activeRegion, TextureRegion inactiveRegion)
    {
        active = new Image(activeRegion);
        inactive = new Image(inactiveRegion);
        // Neither image takes touches, so taps go through to the actors beneath the mark.
        active.setTouchable(Touchable.disabled);
        inactive.setTouchable(Touchable.disabled);
        // A new mark starts out showing its inactive image.
        setActive(false);
    }

    public void place(float x, float y)
    {
        active.setPosition(x, y);
        inactive.setPosition(x, y);
    }

    public void attachTo(Group group)
    {
        group.addActor(inactive);
        group.addActor(active);
    }

    public void setActive(boolean on)
    {
        active.setVisible(on);
        inactive.setVisible(!on);
    }
}
