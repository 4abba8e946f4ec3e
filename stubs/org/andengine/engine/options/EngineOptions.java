/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public IResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	/** Touches reach the scene one by one whatever is asked here. */
	public static class TouchOptions {
		public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			return this;
		}
	}

	/** Nothing is rendered, so render options change nothing. */
	public static class RenderOptions {
		public RenderOptions setDithering(final boolean pDithering) {
			return this;
		}
	}
}
