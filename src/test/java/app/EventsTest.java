/*
 * Checks that Events writes campaign progress and the online win and loss record to preferences,
 * then reads them back into Config. Each test starts from empty preferences in a new temporary
 * directory, read through a proxy Gdx.app.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.bridge.AssetLoader;
import app.bridge.GameUnitListener;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class EventsTest
{
    @Before
    public void freshPreferences() throws Exception
    {
        // A fresh directory per test means no value saved by an earlier test is seen.
        final File dir = Files.createTempDirectory("prefs").toFile();
        // Only getPreferences gets a real answer: a desktop preferences file, named after the
        // requested name, inside the temp directory. Every other Application method returns null.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class}, (proxy, method, args) ->
                        method.getName().equals("getPreferences") ? new LwjglPreferences(new FileHandle(new File(dir, (String) args[0]))) : null);
        // Every listener method answers "Ann", the name the first test expects Config.playerName
        // to hold after load.
        AssetLoader.gameUnitListener = (GameUnitListener) Proxy.newProxyInstance(GameUnitListener.class.getClassLoader(),
                new Class<?>[] {GameUnitListener.class}, (proxy, method, args) -> "Ann");
    }

    @Test
    public void aWonLevelStaysOpenWithItsStarsWhenTheCampaignScreenReloads()
    {
        Events.reset();
        Events.load();
        // With nothing saved, load opens only level 1.
        assertEquals(1, Config.unlockedLevel);
        Config.unlockedLevel = 4;
        Config.currentLevel = 3;
        Config.levelStars[2] = 3;
        Events.saveCampaign();
        // The campaign screen resets the record, then loads it.
        Events.reset();
        // This load must read the stars back from preferences. levelStars index 2 holds level 3's
        // three stars, so the first four entries read 0, 0, 3, 0.
        Events.load();
        assertEquals(4, Config.unlockedLevel);
        assertEquals(3, Config.currentLevel);
        assertArrayEquals(new int[] {0, 0, 3, 0}, java.util.Arrays.copyOf(Config.levelStars, 4));
        assertEquals("Ann", Config.playerName);
    }

    @Test
    public void theOnlineRecordIsUnknownUntilSavedThenReadBack()
    {
        Events.loadOnline();
        // An unsaved count loads as the negative of Counter.UNSET, which marks it as unknown.
        assertEquals(-Counter.UNSET, Config.winCount);
        // The rank row shows an unknown count as 0.
        assertEquals(0, (int) Counter.get(Config.winCount));
        Config.winCount = 2;
        Config.loseCount = 1;
        Events.syncScore();
        Events.recordWelcomeShown();
        // Set back to the unknown marker, so the assertions below pass only if loadOnline reads
        // the saved 2 back.
        Config.winCount = -Counter.UNSET;
        Events.loadOnline();
        assertEquals(2, Config.winCount);
        assertEquals(1, Config.loseCount);
        assertFalse(AppConfig.showWelcome);
    }
}
