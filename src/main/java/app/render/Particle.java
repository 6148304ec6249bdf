/*
 * A particle starts at a random point within a screen-sized area. On each update it moves by its
 * fixed velocity, scaled from design units to the screen. When it leaves the camera's view, it is
 * put back in at the opposite edge.
 */
package app.render;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.Layout;
import app.data.EffectUnlocks;
import app.world.SpriteActor;

/** One drop, flake or leaf of the weather: it drifts down through the view and comes back in at its top. */
public class Particle extends SpriteActor
{
    private final float vx;
    private final float vy;

    Particle(String region, float vx, float vy)
    {
        super(EffectUnlocks.atlas, Config.effectDir, region);
        this.vx = vx;
        this.vy = vy;
        place(AssetLoader.randomInt(0, Config.screenWidth), AssetLoader.randomInt(0, Config.screenHeight));
    }

    public void update()
    {
        translate(Layout.scaleX(vx), Layout.scaleY(vy));
        // Off stage there is no camera to measure against, so the particle still moves but is
        // never wrapped.
        if (getStage() == null)
        {
            return;
        }
        float cx = getStage().getCamera().position.x;
        float cy = getStage().getCamera().position.y;
        float w = Config.screenWidth / 2f;
        float h = Config.screenHeight / 2f;
        // Falling below the view takes priority over a sideways exit; the particle re-enters along
        // the top edge at a random x within the view.
        if (getY() < cy - h)
        {
            setPosition(cx - w + AssetLoader.randomInt(0, Config.screenWidth), cy + h);
        }
        else if (getX() < cx - w)
        {
            setX(cx + w);
        }
        else if (getX() > cx + w)
        {
            setX(cx - w);
        }
    }
}
