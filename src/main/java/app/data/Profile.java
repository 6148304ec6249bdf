package app.data;

/** Where the armory trial returns: 1 the campaign screen, 0 the online screen, 2 the menu. */
public final class Profile {
	public static int returnTarget;

	private Profile() {
	}
}
