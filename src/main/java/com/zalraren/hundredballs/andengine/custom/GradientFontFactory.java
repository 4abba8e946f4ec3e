/*
 * Builds stroked gradient fonts from font files in the assets. It joins the shared static base
 * path with the given path, loads the result as a typeface and hands it, with the colours and
 * stroke, to GradientStrokeFont.
 */
package com.zalraren.hundredballs.andengine.custom;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;

/**
 * Builds gradient fonts from font files in the assets, under the base path set beforehand.
 */
public class GradientFontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static GradientStrokeFont createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColorFrom, final int pColorTo, final int pStrokeWidth, final int pStrokeColor) {
		// The two parts are joined by plain concatenation, so any separator must be in one of
		// them.
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		return new GradientStrokeFont(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColorFrom, pColorTo,
				pStrokeWidth, pStrokeColor);
	}
}
