package app;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A horizontal bar whose drawn length is a share of the region's width. */
public final class StatBar {
	private final Image bar;

	public StatBar(Group parent, TextureRegion region, float x, float y) {
		bar = new Image(region);
		bar.setPosition(x, y);
		parent.addActor(bar);
	}

	/** 0 draws nothing and 1 the full bar; values outside that range are held to it. */
	public void setValue(float value) {
		bar.setScaleX(Math.max(0f, Math.min(1f, value)));
	}
}
