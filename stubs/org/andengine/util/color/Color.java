/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.color;

/** Red, green, blue and alpha from 0 to 1; the named colours are the ones the game uses. */
public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color BLUE_LIGHT = new Color(0.35f, 0.7f, 1);
	public static final Color ORANGE_DARK = new Color(0.9f, 0.45f, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public int getARGBPackedInt() {
		return android.graphics.Color.argb(Math.round(mAlpha * 255), Math.round(mRed * 255),
				Math.round(mGreen * 255), Math.round(mBlue * 255));
	}

	@Override
	public boolean equals(final Object pOther) {
		return pOther instanceof Color && ((Color) pOther).getARGBPackedInt() == getARGBPackedInt();
	}

	@Override
	public int hashCode() {
		return getARGBPackedInt();
	}
}
