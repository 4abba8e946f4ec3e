/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.camera;

public class Camera {

	private final float mXMin;
	private final float mYMin;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
