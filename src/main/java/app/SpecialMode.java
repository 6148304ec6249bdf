package app;

import app.bridge.AssetLoader;
import app.data.Progress;
import app.data.RoleUnlocks;
import app.splash.ExitPopup;
import app.splash.RewardOverlay;
import app.world.actor.Role;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A rescue level: the player's role and the level's bots as in the campaign, and teammates to
 * rescue (neutral roles standing at the level's target positions). A living player who touches
 * one takes it off the stage. All rescued is a win; the player's side out of lives is a loss.
 */
public final class SpecialMode
{
    private final GameScreen screen;
    /** Teammates to rescue, and rescued so far. */
    private int mates;
    int rescued;

    public SpecialMode(GameScreen s)
    {
        this.screen = s;
        String own = Config.heroType == 0 ? "role-ct" : "role-t";
        String foe = Config.heroType == 0 ? "role-t" : "role-ct";
        Role player = new Role(RoleUnlocks.atlas, Config.roleDir, Config.playerRoleName(),
                Config.findRoleConfig(Config.playerRoleName()));
        player.extraLives = 3;
        player.setup(s, true, true, Config.heroType, true, Config.playerName, 0, 0, Config.playerItemID,
                Config.playerPistolID, Config.playerRifleID);
        Config.playerGroup.addActor(player);
        s.mainRole = player;
        for (int i = 0; i < Progress.botStats.length; i++)
        {
            String name = foe + AssetLoader.randomInt(1, Config.roles.size() / 2);
            Role bot = new Role(RoleUnlocks.atlas, Config.roleDir, name, Config.findRoleConfig(name));
            int[] row = Progress.botStats[i];
            bot.setup(s, true, false, 1 - Config.heroType, false, Config.defaultEnemyName + (i + 1), row[0], row[1], row[2],
                    row[3], row[4]);
            Config.enemyGroup.addActor(bot);
        }
        for (int[] at : Progress.targetPositions[0])
        {
            if (at[0] != -1)
            {
                String name = own + AssetLoader.randomInt(1, Config.roles.size() / 2);
                Role mate = new Role(RoleUnlocks.atlas, Config.roleDir, name, Config.findRoleConfig(name));
                mate.setup(s, true, false, Config.heroType, false, "", at[0], at[1], 0, -1, -1);
                Config.neutralGroup.addActor(mate);
                mates++;
            }
        }
    }

    /** Counts a rescue, keeps the teammates' timers running, and decides the end. */
    public void update()
    {
        if (screen.roleRescued)
        {
            screen.roleRescued = false;
            rescued++;
        }
        Group group = Config.neutralGroup;
        for (int i = 0; i < group.getChildren().size; i++)
        {
            ((Role) group.getChildren().get(i)).tick();
        }
        boolean lost = true;
        for (int i = 0; i < Config.playerGroup.getChildren().size; i++)
        {
            if (((Role) Config.playerGroup.getChildren().get(i)).lives.get() > 0)
            {
                lost = false;
            }
        }
        if (lost || rescued == mates)
        {
            // A first clear pays the level's first reward (the popup) before the result, as on
            // the other campaign levels.
            if (!lost && Config.gameMode == 0 && GameState.rankRewardClaimed[Progress.currentLevel - 1] == 0)
            {
                if (screen.endScreen == null)
                {
                    screen.endScreen = new ExitPopup(screen);
                    screen.setState(screen.stateFinish);
                }
                return;
            }
            if (screen.rewardScreen == null)
            {
                screen.rewardScreen = new RewardOverlay(screen, Config.heroType, !lost);
            }
            screen.setState(screen.stateResult);
        }
    }
}
