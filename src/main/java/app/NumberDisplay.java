package app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number drawn from a digit strip: the region holds the glyphs 0 to 9 side by side, equally
 * wide. The digits end at the right edge of a field that is places glyphs wide; a longer number
 * runs on to the left.
 */
public class NumberDisplay extends Actor {
	private final TextureRegion[] glyphs = new TextureRegion[10];
	private String digits = "0";

	public NumberDisplay(TextureRegion strip, int places) {
		int w = strip.getRegionWidth() / 10;
		for (int i = 0; i < 10; i++) {
			glyphs[i] = new TextureRegion(strip, i * w, 0, w, strip.getRegionHeight());
		}
		setSize(w * places, strip.getRegionHeight());
	}

	public void setValue(float value) {
		digits = String.valueOf((int) value);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = glyphs[0].getRegionWidth();
		float x = getX() + getWidth() - digits.length() * w;
		for (int i = 0; i < digits.length(); i++) {
			char ch = digits.charAt(i);
			if (ch >= '0' && ch <= '9') {
				batch.draw(glyphs[ch - '0'], x, getY());
			}
			x += w;
		}
	}
}
