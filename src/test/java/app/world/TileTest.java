/*
 * Checks parts of the stage against fixed numbers. Tile.landing picks the platform a falling body
 * meets, FireEffect loads the stage-1 map file and places its tiles, and Config holds the roll
 * ranges built from template weights once World.screen has registered the templates.
 */
package app.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.Config;
import app.data.Achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

/** The stage map's platforms and the drop weights of the templates. */
public class TileTest {
    @Test
    public void aFallingBodyLandsOnTheHighestTopItCrossesAndPassesTheOneItDropsThrough() {
        // Tiles are (left, right, top): two overlap over x 0 to 100 with tops 50 and 80, a third
        // lies aside at 200 to 300 with top 70.
        Tile low = new Tile(0, 100, 50);
        Tile high = new Tile(0, 100, 80);
        Tile aside = new Tile(200, 300, 70);
        Tile[] tiles = {low, high, aside};
        // Falling at x 50 from 90 to 40 crosses both tops and the higher, 80, wins; passing high
        // as the tile dropped through gives low; x 150 lies over no tile; from 79 to 60 crosses no
        // top.
        assertSame(high, Tile.landing(tiles, 50, 90, 40, null));
        assertSame(low, Tile.landing(tiles, 50, 90, 40, high));
        assertNull(Tile.landing(tiles, 150, 90, 40, null));
        assertNull(Tile.landing(tiles, 50, 79, 60, null));
    }

    @Test
    public void theStageMapFilePlacesItsPlatformsAroundTheMapCentre() {
        // Real file access through LWJGL, so the map file is read from the assets folder.
        Gdx.files = new LwjglFiles();
        FireEffect map = new FireEffect(new TextureAtlas(), Config.assetPath + "stage1/", "layer3");
        // Placed at the centre of the 800x480 screen, the map's first tile spans x 80 to 720 with
        // its top at 90.
        map.place(400, 240);
        assertEquals(6, map.getTileCount());
        assertEquals(80, map.getTile(0).getLeft());
        assertEquals(720, map.getTile(0).getRight());
        assertEquals(90, map.getTile(0).getTop());
    }

    @Test
    public void eachTemplateTakesTheNextRangeOfTheRollByItsWeightAndAZeroWeightKeepsItsIndex() throws Exception {
        World.screen(0);
        // Item weights 0, 23, 20, 17, 18, 8, 4, 10, 0 as MenuScreen gives them.
        assertArrayEquals(new int[] {1, 0}, Config.itemChances.get(0));
        assertArrayEquals(new int[] {1, 23}, Config.itemChances.get(1));
        assertArrayEquals(new int[] {24, 43}, Config.itemChances.get(2));
        assertArrayEquals(new int[] {91, 100}, Config.itemChances.get(7));
        assertArrayEquals(new int[] {101, 100}, Config.itemChances.get(8));
        // The RPG takes the whole gun roll, 1 to 100.
        assertArrayEquals(new int[] {1, 100}, Config.gunChances.get(1));
        assertEquals(100, Achievements.probabilitySum);
    }
}
