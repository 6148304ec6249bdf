package app.splash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** What a flipped card shows: the reward's icon and the amount credited. */
public final class Reward {
	public final TextureRegion icon;
	public final int amount;

	public Reward(TextureRegion icon, int amount) {
		this.icon = icon;
		this.amount = amount;
	}
}
