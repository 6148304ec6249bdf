package app.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * A sprite of an atlas: the regions called regionName, in index order, are its frames. In the
 * world x, y is its anchor, the middle of its bottom edge; in a list (a layout mode set) it is
 * fitted into its bounds. The regions are looked up when first drawn.
 */
public class SpriteActor extends Group
{
    public final TextureAtlas atlas;
    public final String dir;
    public final String regionName;
    private Array<AtlasRegion> frames;
    protected int frame;
    /** 0 faces right, 2 faces left. */
    protected int direction;
    protected boolean alive = true;
    private int layoutMode;
    private int margin;

    public SpriteActor(TextureAtlas atlas, String dir, String regionName)
    {
        this.atlas = atlas;
        this.dir = dir;
        this.regionName = regionName;
        setTransform(false);
    }

    protected SpriteActor(SpriteActor src)
    {
        this(src.atlas, src.dir, src.regionName);
        frame = src.frame;
        direction = src.direction;
    }

    protected final Array<AtlasRegion> frames()
    {
        if (frames == null)
        {
            frames = atlas.findRegions(regionName);
            if (frames.size == 0 && atlas.findRegion(regionName) != null)
            {
                frames.add(atlas.findRegion(regionName));
            }
        }
        return frames;
    }

    public final void place(float x, float y)
    {
        setPosition(x, y);
    }

    public void setDirection(int d)
    {
        direction = d;
    }

    public int getDirection()
    {
        return direction;
    }

    public boolean isAlive()
    {
        return alive;
    }

    public void setAlive(boolean b)
    {
        alive = b;
    }

    /** The frame shown (clamped to the frames there are). */
    public final void setLevel(int level)
    {
        frame = level;
    }

    /** 0 draws the sprite on its anchor; any other mode fits it into the actor's bounds. */
    public final void setLayoutMode(int mode)
    {
        layoutMode = mode;
    }

    /** The inset, in px, of a fitted sprite. */
    public final void setMargin(int m)
    {
        margin = m;
    }

    /** Overlap of the two world boxes. */
    public static boolean overlaps(float l1, float r1, float b1, float t1, float l2, float r2, float b2, float t2)
    {
        return l1 < r2 && l2 < r1 && b1 < t2 && b2 < t1;
    }

    public float boxWidth()
    {
        AtlasRegion r = region();
        return r == null ? 0 : r.getRegionWidth() * getScaleX();
    }

    public float boxHeight()
    {
        AtlasRegion r = region();
        return r == null ? 0 : r.getRegionHeight() * getScaleY();
    }

    /** Overlap of this sprite's box with another actor's (its box when it is a sprite). */
    public boolean touches(Actor a)
    {
        float w = boxWidth();
        float h = boxHeight();
        if (a instanceof SpriteActor)
        {
            SpriteActor s = (SpriteActor) a;
            float w2 = s.boxWidth();
            return overlaps(getX() - w / 2, getX() + w / 2, getY(), getY() + h, s.getX() - w2 / 2, s.getX() + w2 / 2,
                    s.getY(), s.getY() + s.boxHeight());
        }
        return overlaps(getX() - w / 2, getX() + w / 2, getY(), getY() + h, a.getX(), a.getX() + a.getWidth(), a.getY(),
                a.getY() + a.getHeight());
    }

    protected AtlasRegion region()
    {
        Array<AtlasRegion> f = frames();
        if (f.size == 0)
        {
            return null;
        }
        return f.get(Math.max(0, Math.min(frame, f.size - 1)));
    }

    /** Draws this sprite's current frame with its bottom middle at x, y (for overlays another actor wears). */
    public final void drawSprite(SpriteBatch batch, float x, float y, boolean mirrored, float alpha)
    {
        AtlasRegion r = region();
        if (r != null)
        {
            drawAt(batch, r, x, y, mirrored, alpha);
        }
    }

    /** Draws a region with its bottom middle at x, y, mirrored when facing left. */
    protected final void drawAt(SpriteBatch batch, AtlasRegion r, float x, float y, boolean mirrored, float alpha)
    {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * alpha);
        float w = r.getRegionWidth() * getScaleX();
        float h = r.getRegionHeight() * getScaleY();
        if (mirrored)
        {
            batch.draw(r, x + w / 2, y, -w, h);
        }
        else
        {
            batch.draw(r, x - w / 2, y, w, h);
        }
        batch.setColor(Color.WHITE);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        AtlasRegion r = region();
        if (r != null && isVisible())
        {
            if (layoutMode != 0 && getWidth() > 0 && getHeight() > 0)
            {
                float bw = getWidth() - 2 * margin;
                float bh = getHeight() - 2 * margin;
                float s = Math.min(bw / r.getRegionWidth(), bh / r.getRegionHeight());
                float w = r.getRegionWidth() * s;
                float h = r.getRegionHeight() * s;
                Color c = getColor();
                batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
                batch.draw(r, getX() + (getWidth() - w) / 2, getY() + (getHeight() - h) / 2, getWidth() / 2 - (getWidth() - w) / 2,
                        getHeight() / 2 - (getHeight() - h) / 2, w, h, getScaleX(), getScaleY(), 0);
                batch.setColor(Color.WHITE);
            }
            else
            {
                drawAt(batch, r, getX(), getY(), direction == 2, parentAlpha);
            }
        }
        super.draw(batch, parentAlpha);
    }
}
