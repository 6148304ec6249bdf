package app.data;

import app.Config;
import app.world.actor.CardView;

/**
 * Puts the equipped role into the match settings before an armory trial, as the campaign and
 * online screens do for their hero card before a match: its team and level.
 */
public final class Loadout {
	private Loadout() {
	}

	public static void apply() {
		CardView role = Config.roles.elementAt(Config.playerRoleID);
		Config.heroType = role.typeId;
		Config.heroLevel = role.level;
	}
}
