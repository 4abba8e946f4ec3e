/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One line of text in a font; its size is the font's measure of the text. The first text sets the
 * capacity: a longer text later does not fit.
 */
public class Text extends RectangularShape {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pText.length();
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		// AndEngine throws its OutOfCharactersException here, where this stub throws
		// IllegalArgumentException.
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' exceeds " + mCharactersMaximum + " characters.");
		}
		mText = pText;
		mWidth = mFont.measureText(pText);
		mHeight = mFont.getLineHeight();
	}
}
