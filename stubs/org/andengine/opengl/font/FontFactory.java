/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight,
				TextureOptions.BILINEAR), Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize,
				pAntiAlias, pColor);
	}
}
