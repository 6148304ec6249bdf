package app.actors.types;

import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

/** A shot's look; MenuScreen registers bullet1..bullet6 in order. */
public class BulletView extends SpriteActor
{
    static final List<BulletView> templates = new ArrayList<BulletView>();

    public BulletView(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name);
        templates.add(this);
    }

    /** The look of a gun's shot by its effect id. */
    public static BulletView forEffect(int effectId)
    {
        return templates.get(effectId % templates.size());
    }
}
