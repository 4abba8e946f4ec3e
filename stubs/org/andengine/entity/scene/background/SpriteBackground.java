/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class SpriteBackground extends Background {

	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		super(Color.BLACK);
		mSprite = pSprite;
	}
}
