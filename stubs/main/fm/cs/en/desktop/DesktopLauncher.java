/*
 * Stand-in for the phone: the desktop start. It does the host's part of MainActivity on this
 * machine, putting a DesktopPlatform where the game reads its platform objects and opening
 * FmGame in an LWJGL window.
 */
package main.fm.cs.en.desktop;

import app.Config;
import app.bridge.AssetLoader;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import main.fm.cs.en.FmGame;

public final class DesktopLauncher
{
    private DesktopLauncher()
    {
    }

    public static void main(String[] args)
    {
        DesktopPlatform platform = new DesktopPlatform();
        AssetLoader.appInfo = platform;
        AssetLoader.gameUnitListener = platform;
        Config.assetRegistry = platform;
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "FM";
        cfg.width = Config.screenWidth;
        cfg.height = Config.screenHeight;
        new LwjglApplication(new FmGame(), cfg);
    }
}
