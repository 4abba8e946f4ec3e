/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/** An entity with a size; contains and collidesWith work on its bounds in scene space. */
public class RectangularShape extends Entity implements IAreaShape {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	/** minX, minY, maxX, maxY of the transformed corners, in scene coordinates. */
	public float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			final float[] point = convertLocalToSceneCoordinates(corner % 2 * mWidth, corner / 2 * mHeight);
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}

	/**
	 * This tests the box around the turned corners, which is larger than the rotated rectangle
	 * that AndEngine tests.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] a = getSceneBounds();
		final float[] b = pOtherShape.getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}
}
