package app.world.actor;

import app.Config;
import app.bridge.Layout;
import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * A short visual effect. Each template registers itself under its key when MenuScreen builds
 * it; create makes a playing copy, reusing a finished one from Config.effectPool when it can.
 */
public class Effect extends SpriteActor
{
    static final Map<String, Effect> templates = new HashMap<String, Effect>();
    /** Frames each animation frame is shown. */
    static final int FRAME_TICKS = 3;
    private final Effect template;
    /** Frames it lasts at least (more when it has more animation frames). */
    protected int life = 24;
    /** Design px per frame. */
    protected float vx;
    protected float vy;
    protected float gravity;
    /** Growth of the scale per frame. */
    protected float grow;
    private int age;

    protected Effect(TextureAtlas atlas, String dir, String name, String key)
    {
        super(atlas, dir, name);
        template = this;
        templates.put(key, this);
    }

    protected Effect(Effect src)
    {
        super(src);
        template = src.template;
        life = src.life;
        vx = src.vx;
        vy = src.vy;
        gravity = src.gravity;
        grow = src.grow;
    }

    /** A fresh copy of this template (each kind makes its own). */
    protected Effect copy()
    {
        return new Effect(this);
    }

    /** A playing effect of the named template at x, y; team 1 mirrors it. */
    public static Effect create(String name, float x, float y, int team)
    {
        Effect t = templates.get(name);
        Effect e = null;
        int free = -1;
        for (int i = 0; i < Config.effectPool.length; i++)
        {
            Effect p = Config.effectPool[i];
            if (p == null)
            {
                free = free < 0 ? i : free;
            }
            else if (p.template == t && !p.alive && p.getParent() == null)
            {
                e = p;
                break;
            }
        }
        if (e == null)
        {
            e = t.copy();
            if (free >= 0)
            {
                Config.effectPool[free] = e;
            }
        }
        e.restart(t, team == 1);
        e.place(x, y);
        return e;
    }

    private void restart(Effect t, boolean mirrored)
    {
        direction = mirrored ? 2 : 0;
        alive = true;
        age = 0;
        frame = 0;
        vx = mirrored ? -t.vx : t.vx;
        vy = t.vy;
        setScale(1);
        getColor().a = 1;
        setVisible(true);
    }

    public void update()
    {
        age++;
        frame = age / FRAME_TICKS;
        int frames = frames().size;
        int last = Math.max(life, frames * FRAME_TICKS);
        translate(Layout.scaleX(vx), Layout.scaleY(vy));
        vy -= gravity;
        setScale(getScaleX() + grow);
        getColor().a = Math.max(0, 1 - (float) age / last);
        alive = age < last;
    }
}
