/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.ITexture;

/**
 * A typeface at a size, measured with its Paint. Each letter is prepared once, when first needed:
 * updateTextBounds sizes it and drawLetter draws it on mCanvas into its own bitmap (no GPU upload).
 */
public class Font {

	protected final Paint mPaint = new Paint();
	protected final Canvas mCanvas = new Canvas();
	protected final Rect mTextBounds = new Rect();
	private final ITexture mTexture;
	private final Map<Character, Float> mLetterAdvances = new HashMap<Character, Float>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public void load() {
		mTexture.load();
	}

	public void unload() {
		mTexture.unload();
	}

	public float getLineHeight() {
		final Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	/** The width of a line of text: the sum of its letters' advances. */
	public synchronized float measureText(final CharSequence pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += getLetterAdvance(pText.charAt(i));
		}
		return width;
	}

	private float getLetterAdvance(final char pCharacter) {
		Float advance = mLetterAdvances.get(pCharacter);
		if (advance == null) {
			final String characterAsString = String.valueOf(pCharacter);
			updateTextBounds(characterAsString);
			if (!mTextBounds.isEmpty()) {
				mCanvas.setBitmap(Bitmap.createBitmap(mTextBounds.width(), mTextBounds.height(), Bitmap.Config.ARGB_8888));
				drawLetter(characterAsString, -mTextBounds.left, -mTextBounds.top);
			}
			advance = mPaint.measureText(characterAsString);
			mLetterAdvances.put(pCharacter, advance);
		}
		return advance;
	}

	protected void updateTextBounds(final String pCharacterAsString) {
		mPaint.getTextBounds(pCharacterAsString, 0, 1, mTextBounds);
	}

	protected void drawLetter(final String pCharacterAsString, final float pX, final float pY) {
		mCanvas.drawText(pCharacterAsString, pX, pY, mPaint);
	}
}
