/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	/**
	 * Only two options, unlike AndEngine's class, which has more, such as DEFAULT.
	 */
	NEAREST, BILINEAR
}
