package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The sprite batch of the screen being shown; each screen hands it its stage's batch as it builds. */
public final class BatchRenderer
{
    public SpriteBatch batch;

    public void setBatch(SpriteBatch batch)
    {
        this.batch = batch;
    }
}
