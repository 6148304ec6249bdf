package app.actors.types;

import app.world.SpriteActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The jetpack a role wears on its back while it can fly. */
public class RoleJetpack extends SpriteActor
{
    public RoleJetpack(TextureAtlas atlas, String dir, String name)
    {
        super(atlas, dir, name);
    }
}
