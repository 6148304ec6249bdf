/*
 * Loads every campaign level and online map through Progress from the real data files. It then
 * checks the fields that the screens and matches read. Gdx.files is a desktop file system, so
 * paths resolve against the test's working directory.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProgressTest
{
    @BeforeClass
    public static void files()
    {
        Gdx.files = new LwjglFiles();
    }

    @Test
    public void everyCampaignLevelLoadsWhatTheScreensAndTheMatchRead()
    {
        boolean special = false;
        // There are sixteen campaign levels, and at least one must set specialMode, which is
        // collected across the loop.
        for (int level = 1; level <= 16; level++)
        {
            Progress.load(level);
            assertEquals(level, Progress.currentLevel);
            assertTrue(Progress.levelTexts[0].length() > 0 && Progress.levelTexts[1].length() > 0);
            assertTrue(Progress.firstReward > 0 && Progress.baseReward > 0);
            assertTrue(Progress.stageId >= 1 && Progress.stageId <= 7);
            assertNotNull(Progress.music);
            // GameScreen draws a drop tile between dropTiles[0] and the array's last index.
            assertTrue(Progress.dropTiles[0] <= Progress.dropTiles.length - 1);
            assertTrue(Progress.botStats.length > 0);
            for (int[] bot : Progress.botStats)
            {
                // Each bot row holds five values.
                assertEquals(5, bot.length);
            }
            assertTrue(Progress.targetPositions[0].length > 0);
            special |= Progress.specialMode;
        }
        assertTrue(special);
    }

    @Test
    public void onlineMapsWrapAtBothEndsAndCarryTheRoundStakes()
    {
        // Round 0 wraps to the last map, so currentLevel then gives the map count, 7; the map
        // count plus one wraps to map 1.
        Progress.loadRound(0);
        int maps = Progress.currentLevel;
        assertEquals(7, maps);
        Progress.loadRound(maps + 1);
        assertEquals(1, Progress.currentLevel);
        // The welcome text reads roundWinGold[0] and [3]; a two-player map gives the ally row
        // Role.setup's five values.
        assertEquals(4, Progress.roundWinGold.length);
        assertTrue(Progress.roundLossGold > 0);
        // Map 1 has one player per team and map 2 has two, which also gives an ally row.
        assertEquals(1, app.Config.teamSize);
        Progress.loadRound(2);
        assertEquals(2, app.Config.teamSize);
        assertEquals(5, Progress.allyStats().length);
        // resetRound may pick any map, so only the range 1 to maps is checked.
        Progress.resetRound();
        assertTrue(Progress.currentLevel >= 1 && Progress.currentLevel <= maps);
    }
}
