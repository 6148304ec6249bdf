package app.bridge;

/** Platform reports tied to the game's own events. */
public final class Platform {
	private Platform() {
	}

	/** A match is about to start from the armory. */
	public static void onGameStart() {
		AssetLoader.appInfo.reportUmengEvent("gameStart");
	}
}
