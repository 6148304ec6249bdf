package app.bridge;

import app.Config;

/** Maps the 800x480 design coordinates onto the stage size. */
public final class Layout
{
    public static final float DESIGN_WIDTH = 800f;
    public static final float DESIGN_HEIGHT = 480f;

    private Layout()
    {
    }

    public static float scaleX(float x)
    {
        return x * Config.screenWidth / DESIGN_WIDTH;
    }

    public static float scaleY(float y)
    {
        return y * Config.screenHeight / DESIGN_HEIGHT;
    }
}
