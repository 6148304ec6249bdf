package app.data;

/** Puts the armory's loadout into the match settings before a trial match. */
public final class Loadout {
	private Loadout() {
	}

	public static void apply() {
	}
}
