/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * The game's surface, a plain View (no GL): measured by the engine's resolution policy; reports
 * itself ready to its listener once laid out; hands its touches to the engine in camera units.
 */
public class RenderSurfaceView extends View {

	private Engine mEngine;
	private IRendererListener mRendererListener;
	private boolean mSurfaceCreated;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
	}

	public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
		setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
	}

	@Override
	protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight, final int pBottom) {
		super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
		// This reports once, only after both sides are nonzero; AndEngine's renderer reports again
		// whenever the GL surface is recreated.
		if (!mSurfaceCreated && getWidth() > 0 && getHeight() > 0) {
			mSurfaceCreated = true;
			mRendererListener.onSurfaceCreated();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = mEngine.getCamera();
		mEngine.onTouch(new TouchEvent(camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / getWidth(),
				camera.getYMin() + pMotionEvent.getY() * camera.getHeight() / getHeight(), pMotionEvent.getActionMasked()));
		return true;
	}
}
