package app.world;

/** A walkable platform of the stage map, in stage px: its span and its top. */
public final class Tile
{
    private final int left;
    private final int right;
    private final int top;

    public Tile(int left, int right, int top)
    {
        this.left = left;
        this.right = right;
        this.top = top;
    }

    public int getLeft()
    {
        return left;
    }

    public int getRight()
    {
        return right;
    }

    public int getTop()
    {
        return top;
    }

    public boolean spans(float x)
    {
        return x >= left && x <= right;
    }

    /**
     * The tile a body falling from oldY to newY at x lands on: the highest top it crosses (from
     * at or above it to at or below it) whose span holds x. The ignored tile (one being dropped
     * through) is passed. Null when it lands on none.
     */
    public static Tile landing(Tile[] tiles, float x, float oldY, float newY, Tile ignored)
    {
        Tile best = null;
        for (Tile t : tiles)
        {
            if (t != ignored && t.spans(x) && oldY >= t.top && newY <= t.top && (best == null || t.top > best.top))
            {
                best = t;
            }
        }
        return best;
    }

    /** The highest tile under or at y whose span holds x, or null. */
    public static Tile below(Tile[] tiles, float x, float y)
    {
        Tile best = null;
        for (Tile t : tiles)
        {
            if (t.spans(x) && t.top <= y && (best == null || t.top > best.top))
            {
                best = t;
            }
        }
        return best;
    }
}
