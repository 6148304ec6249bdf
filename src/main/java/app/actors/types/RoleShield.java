package app.actors.types;

import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The bubble a role wears while its shield is on. */
public class RoleShield extends SpriteActor
{
    public RoleShield(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name);
    }
}
