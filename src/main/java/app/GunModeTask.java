package app;

import app.world.actor.Role;

import com.badlogic.gdx.Gdx;

/** Ends the gun-god mode of a role after its time, on the game's thread. */
public final class GunModeTask implements Runnable
{
    /** How long gun-god lasts. */
    public static final long DURATION_MS = 20000;
    private final GameScreen screen;
    private final Role role;

    public GunModeTask(GameScreen screen, Role role)
    {
        this.screen = screen;
        this.role = role;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(DURATION_MS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                if (role.getParent() != Config.playerGroup)
                {
                    return; // the role's match was left: nothing of a later match is touched
                }
                role.setGunGod(false);
                Config.gunGodActive = false;
                screen.overlay.setGunGodActive(false);
            }
        });
    }
}
