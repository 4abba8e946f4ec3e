package com.zalraren.hundredballs.andengine.custom;

import android.view.View;

import org.andengine.engine.options.IResolutionPolicy;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Fills the whole surface while keeping the camera's aspect ratio: the side that overflows the
 * screen is cropped equally on both ends. The visible edges, in camera units, are known once the
 * surface has been measured.
 */
public class CroppedResolutionPolicy implements IResolutionPolicy {

	private final float mCameraWidth;
	private final float mCameraHeight;

	private float mLeft;
	private float mRight;
	private float mTop;
	private float mBottom;

	/**
	 * Before onMeasure runs, the edges are those of the whole camera: 0 to width and 0 to height.
	 */
	public CroppedResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mRight = pCameraWidth;
		mBottom = pCameraHeight;
	}

	@Override
	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec,
			final int pHeightMeasureSpec) {
		final int screenWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
		final int screenHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);
		// The larger scale makes the camera cover the screen; the other side overflows.
		final float scale = Math.max(screenWidth / mCameraWidth, screenHeight / mCameraHeight);

		// Example: a 450 x 600 camera on a 1080 x 1920 screen gives scale max(2.4, 3.2) = 3.2.
		// That leaves 337.5 units visible across, with left 56.25, right 393.75, top 0 and bottom
		// 600.
		final float visibleWidth = screenWidth / scale;
		final float visibleHeight = screenHeight / scale;
		mLeft = (mCameraWidth - visibleWidth) / 2;
		mRight = mLeft + visibleWidth;
		mTop = (mCameraHeight - visibleHeight) / 2;
		mBottom = mTop + visibleHeight;

		// The surface is sized to the whole camera, so it is larger than the screen on the cropped
		// side: 1440 x 1920 in the example above.
		pRenderSurfaceView.setMeasuredDimensionProxy(Math.round(mCameraWidth * scale),
				Math.round(mCameraHeight * scale));
	}

	public float getLeft() {
		return mLeft;
	}

	public float getRight() {
		return mRight;
	}

	public float getTop() {
		return mTop;
	}

	public float getBottom() {
		return mBottom;
	}
}
