/*
 * Builds a font texture whose glyphs get the gradient fill of GradientFont plus an outline drawn
 * with a separate stroke Paint. Every constructor ends in one of three. Those three pass the fill
 * colours to the superclass, as two packed ARGB ints, a Color array or an int array, and then
 * configure the stroke Paint the same way. The other constructors only convert Color objects with
 * getARGBPackedInt and delegate. The two overrides hook the superclass's per-glyph work:
 * updateTextBounds measures with the stroke Paint and widens the box so the outline fits, and
 * drawLetter paints the outline after the superclass has drawn the letter.
 */
package com.zalraren.hundredballs.andengine.custom;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class GradientStrokeFont extends GradientFont {
	//	---------------------------------------------------------------------------------
	// 	VARIABLES
	//	---------------------------------------------------------------------------------
	private final Paint mStrokePaint;
	/**
	 * Full stroke width in pixels; updateTextBounds uses half of it to widen each glyph box on
	 * every side.
	 */
	private final float mStrokeWidth;

	//	---------------------------------------------------------------------------------
	// 	CONSTRUCTORS
	//	---------------------------------------------------------------------------------
	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture,
								final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final Color pColorFrom, final Color pColorTo,
								final float pStrokeWidth, final int pStrokeColor) {
		// Color overloads only convert to packed ARGB ints and delegate, so a null Color throws
		// here before the superclass is built.
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
			pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt(),
			pStrokeWidth, pStrokeColor);
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final Color pColorFrom, final Color pColorTo,
								final float pStrokeWidth, final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
			pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt(),
			pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final int pColorFrom, final int pColorTo,
								final float pStrokeWidth, final int pStrokeColor) {
		// The same stroke setup follows the superclass call in all three primary constructors, so
		// a change to the stroke must be made in all three to keep the fonts alike.
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColorFrom, pColorTo);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		// STROKE style draws only the glyph outline at pStrokeWidth, leaving the fill to the
		// superclass.
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColor);
		// Typeface and text size are the same values handed to super, so the outline traces a
		// glyph of the same shape and size as the fill.
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture,
								final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final Color[] pColors,
								final float pStrokeWidth, final int pStrokeColor) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColor);
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture,
								final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final Color[] pColors,
								final float pStrokeWidth, final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors, pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture,
								final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final int[] pColors,
								final float pStrokeWidth, final int pStrokeColor) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColor);
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	public GradientStrokeFont(	final FontManager pFontManager, final ITexture pTexture,
								final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
								final int[] pColors,
								final float pStrokeWidth, final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors, pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}

	//	---------------------------------------------------------------------------------
	// 	METHODS
	//	---------------------------------------------------------------------------------
	@Override
	protected void updateTextBounds(final String pCharacterAsString) {
		// Measures only the first character of the string, with the stroke Paint, and writes the
		// result into the inherited mTextBounds.
		this.mStrokePaint.getTextBounds(pCharacterAsString, 0, 1, this.mTextBounds);
		// Example: width 3 gives floor(1.5) = 1, so inset(-1, -1) adds one pixel per side and a
		// 10-pixel-wide box becomes 12; any width below 2 floors to 0 and leaves the box
		// unchanged.
		final int strokeInset = -(int) Math.floor(this.mStrokeWidth * 0.5f); // Grow the bounds by half the stroke width on each side.
		this.mTextBounds.inset(strokeInset, strokeInset);
	}

	/**
	 * The outline is drawn after the superclass's letter, so it lies on top of it, placed one
	 * pixel right and one pixel down from pX, pY.
	 */
	@Override
	protected void drawLetter(final String pCharacterAsString, final float pX, final float pY) {
		super.drawLetter(pCharacterAsString, pX, pY);

		//	Stroke
		this.mCanvas.drawText(pCharacterAsString, pX + 1, pY + 1, this.mStrokePaint);
	}
}
