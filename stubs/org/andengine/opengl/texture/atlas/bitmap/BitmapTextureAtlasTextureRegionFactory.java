/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/** Regions take the size of the asset image, placed at x, y in the atlas. */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			// This throws for a missing asset, unlike AndEngine, which logs it and gives a
			// zero-sized region.
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
		if (pTextureX + options.outWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + options.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " exceeds the bounds of its texture atlas.");
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth, options.outHeight);
	}
}
