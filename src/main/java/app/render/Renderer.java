/*
 * Builds 40 particles of one kind for the given effect type and adds each one to
 * Config.particleGroup. It keeps them in a list so release() can end them together.
 */
package app.render;

import app.Config;
import app.bridge.AssetLoader;

import java.util.ArrayList;
import java.util.List;

/** A level's weather: effect type 0 rain, 1 snow, 2 leaves, as particles in Config.particleGroup. */
public final class Renderer
{
    static final String[] REGIONS = { "rain", "snow", "leaf" };
    static final int COUNT = 40;
    private final List<Particle> particles = new ArrayList<Particle>();

    public Renderer(int effectType)
    {
        // Types above 2 wrap modulo 3, so 4 gives snow. The type must not be negative: -1 would
        // give index -1 here.
        String region = REGIONS[effectType % REGIONS.length];
        for (int i = 0; i < COUNT; i++)
        {
            float vx;
            float vy;
            switch (effectType % REGIONS.length)
            {
                case 0:
                    vx = -1.5f;
                    // Rain: vx is a steady -1.5, and vy runs from -9 to -12, since randomInt
                    // includes both ends.
                    vy = -9f - AssetLoader.randomInt(0, 3);
                    break;
                case 1:
                    // Snow: vx runs from -0.5 to 0.5, and vy from -1 to -2, in tenths.
                    vx = AssetLoader.randomInt(-5, 5) / 10f;
                    vy = -1f - AssetLoader.randomInt(0, 10) / 10f;
                    break;
                default:
                    // Leaves: vx runs from -0.5 to -1.5, and vy from -1.5 to -2.5, so they always
                    // drift left while falling.
                    vx = -0.5f - AssetLoader.randomInt(0, 10) / 10f;
                    vy = -1.5f - AssetLoader.randomInt(0, 10) / 10f;
                    break;
            }
            Particle p = new Particle(region, vx, vy);
            particles.add(p);
            Config.particleGroup.addActor(p);
        }
    }

    /** Ends the weather: its particles are spent. */
    public void release()
    {
        for (Particle p : particles)
        {
            p.setAlive(false);
        }
        // Clearing the list means a second release() finds nothing left to mark.
        particles.clear();
    }
}
