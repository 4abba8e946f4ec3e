package com.zalraren.hundredballs.andengine.custom;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

/**
 * Font whose glyphs are filled with a vertical gradient running from the top of each letter to
 * its bottom, through the given colours in order.
 */
public class GradientFont extends Font {

	private final int[] mColors;

	/**
	 * Two-colour gradient: pColorFrom at the top of each letter, pColorTo at the bottom.
	 */
	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final int pColorFrom, final int pColorTo) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, new int[] { pColorFrom, pColorTo });
	}

	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color[] pColors) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, toPackedColors(pColors));
	}

	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final int[] pColors) {
		// The first colour becomes the base font's plain colour; an empty array throws here.
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors[0]);
		// Kept as passed, not copied, so later changes to the array show in letters drawn
		// afterwards.
		mColors = pColors;
	}

	private static int[] toPackedColors(final Color[] pColors) {
		final int[] colors = new int[pColors.length];
		for (int i = 0; i < pColors.length; i++) {
			colors[i] = pColors[i].getARGBPackedInt();
		}
		return colors;
	}

	@Override
	protected void drawLetter(final String pCharacterAsString, final float pX, final float pY) {
		// The gradient spans the letter's own bounds, measured just before by updateTextBounds.
		mPaint.setShader(new LinearGradient(0, pY + mTextBounds.top, 0, pY + mTextBounds.bottom, mColors, null,
				Shader.TileMode.CLAMP));
		super.drawLetter(pCharacterAsString, pX, pY);
		// Cleared after each letter, so the paint holds no gradient outside drawLetter.
		mPaint.setShader(null);
	}
}
