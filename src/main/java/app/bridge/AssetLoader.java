package app.bridge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import game.flow.RandomUtil;

/**
 * Static asset helpers and the two platform objects: appInfo (the device and billing side, set
 * by the start) and gameUnitListener (the publisher's service SDK).
 */
public final class AssetLoader
{
    public static AssetRegistry appInfo;
    public static GameUnitListener gameUnitListener;

    private AssetLoader()
    {
    }

    /**
     * Loads dir/name.atlas. With linearFilter set the pages are filtered linearly, so the same
     * atlas loaded with and without it gives two separate copies.
     */
    public static TextureAtlas loadAtlas(String dir, String name, boolean linearFilter)
    {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(dir + name + ".atlas"));
        if (linearFilter)
        {
            for (Texture texture : atlas.getTextures())
            {
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
        }
        return atlas;
    }

    public static TextureRegion loadTextureRegion(String path)
    {
        return new TextureRegion(new Texture(Gdx.files.internal(path)));
    }

    /** Both ends inclusive. */
    public static int randomInt(int min, int max)
    {
        return RandomUtil.randomBetween(min, max);
    }

    /** True on one frame in n. */
    public static boolean chance(int n)
    {
        return RandomUtil.isEveryNth(n);
    }

    /** Splits on the literal separator; null for a null or empty string. */
    public static String[] split(String s, String separator)
    {
        if (s == null || s.length() == 0)
        {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) >= 0)
        {
            parts.add(s.substring(start, at));
            start = at + separator.length();
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /** An ascending copy. */
    public static float[] sorted(float[] values)
    {
        float[] copy = values.clone();
        Arrays.sort(copy);
        return copy;
    }

    /** The number after the "money" prefix of an activation key, e.g. "money5000" gives 5000. */
    public static int parseAmount(String key)
    {
        return Integer.parseInt(key.substring("money".length()).trim());
    }
}
