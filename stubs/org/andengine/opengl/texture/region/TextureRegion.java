/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion {

	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight) {
		// Texture and offsets are dropped, unlike AndEngine, which keeps them.
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
