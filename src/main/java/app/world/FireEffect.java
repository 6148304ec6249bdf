package app.world;

import app.bridge.Layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated sprite from an atlas, drawn centred on its position. When its folder holds a map
 * file (dir + name + ".txt") it is a stage map instead: each line "left right top" is a platform
 * in design px relative to the map's centre, getTile gives them in stage px once placed, and the
 * region is drawn as a bar on each.
 */
public class FireEffect extends SpriteActor
{
    /** Frames each animation frame is shown. */
    static final int FRAME_TICKS = 4;
    private final int[][] platforms;
    private Tile[] tiles;
    /** 0 plays once, 1 loops. */
    private int playMode;
    private boolean playing;
    private int ticks;

    public FireEffect(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name);
        FileHandle file = Gdx.files.internal(dir + name + ".txt");
        platforms = file.exists() ? parse(file.readString("UTF-8")) : new int[0][];
        placeTiles();
    }

    /** The platform rows of a map file; blank lines and lines starting with # are skipped. */
    private static int[][] parse(String text)
    {
        List<int[]> rows = new ArrayList<int[]>();
        for (String line : text.split("\n"))
        {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
            {
                continue;
            }
            String[] p = line.split("\\s+");
            rows.add(new int[] { Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]) });
        }
        return rows.toArray(new int[rows.size()][]);
    }

    /** Places the map's centre. */
    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        placeTiles();
    }

    private void placeTiles()
    {
        tiles = new Tile[platforms.length];
        for (int i = 0; i < platforms.length; i++)
        {
            int[] p = platforms[i];
            tiles[i] = new Tile((int) (getX() + Layout.scaleX(p[0])), (int) (getX() + Layout.scaleX(p[1])),
                    (int) (getY() + Layout.scaleY(p[2])));
        }
    }

    public Tile getTile(int i)
    {
        return tiles[i];
    }

    public int getTileCount()
    {
        return tiles.length;
    }

    public Tile[] tiles()
    {
        return tiles;
    }

    public void setPlayMode(int mode)
    {
        playMode = mode;
    }

    public void start()
    {
        playing = true;
        ticks = 0;
    }

    public void setFrame(int f)
    {
        frame = frames().size == 0 ? 0 : f % frames().size;
    }

    /** Advances the animation by one tick. */
    public void update()
    {
        if (playing && ++ticks >= FRAME_TICKS)
        {
            ticks = 0;
            int n = frames().size;
            if (frame + 1 < n)
            {
                frame++;
            }
            else if (playMode == 1)
            {
                frame = 0;
            }
            else
            {
                playing = false;
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        AtlasRegion r = region();
        if (r == null)
        {
            return;
        }
        if (tiles.length == 0)
        {
            drawAt(batch, r, getX(), getY() - r.getRegionHeight() / 2f, false, parentAlpha);
            return;
        }
        // A map draws its region as a bar on each platform.
        batch.setColor(1, 1, 1, parentAlpha);
        for (Tile t : tiles)
        {
            float h = Layout.scaleY(r.getRegionHeight());
            batch.draw(r, t.getLeft(), t.getTop() - h, t.getRight() - t.getLeft(), h);
        }
        batch.setColor(1, 1, 1, 1);
    }
}
