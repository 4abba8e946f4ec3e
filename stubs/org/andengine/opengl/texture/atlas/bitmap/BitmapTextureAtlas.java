/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Does nothing here, while AndEngine's atlas hands itself to its TextureManager to be uploaded
	 * to the GPU.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
