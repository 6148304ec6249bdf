/*
 * Checks that FmGame switches to a screen given to setScreen only during the next render,
 * disposing the previous screen at that point, and that pause and resume reach the current screen.
 * Screens are dynamic proxies that log each call as name.method, and Gdx.graphics is replaced by a
 * proxy answering 0f to every call so the game can render without a display.
 */
package main.fm.cs.en;

import static org.junit.Assert.assertEquals;

import app.FlipRunnable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FmGameTest
{
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp()
    {
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                new Class<?>[] {Graphics.class}, (proxy, method, args) -> 0f);
    }

    private FlipRunnable screen(final String name)
    {
        return (FlipRunnable) Proxy.newProxyInstance(FlipRunnable.class.getClassLoader(),
                new Class<?>[] {FlipRunnable.class}, (proxy, method, args) -> {
                    calls.add(name + "." + method.getName());
                    // A proxy that returns null for a method with a primitive boolean return type
                    // throws, so boolean methods get false.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    @Test
    public void switchesScreensBetweenFramesAndDrivesTheCurrentOne()
    {
        FmGame game = new FmGame();
        int frames = FmGame.frameCount;
        game.setScreen(screen("splash"));
        game.render();
        game.setScreen(screen("menu"));
        assertEquals("[splash.setFinished, splash.fadeIn, splash.onShow, splash.render]", calls.toString());
        calls.clear();
        game.render();
        game.pause();
        game.resume();
        assertEquals("[menu.setFinished, menu.fadeIn, splash.dispose, menu.onShow, menu.render,"
                + " menu.onHide, menu.restoreKeyCatching]", calls.toString());
        // frameCount is static, so the test compares against the value read before its own two
        // renders.
        assertEquals(frames + 2, FmGame.frameCount);
    }
}
