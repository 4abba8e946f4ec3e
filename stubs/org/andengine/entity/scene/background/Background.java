/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	private final Color mColor;

	public Background(final Color pColor) {
		mColor = pColor;
	}
}
