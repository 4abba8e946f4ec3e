/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.options;

import org.andengine.opengl.view.RenderSurfaceView;

/** Measures the render surface from the size its parent offers. */
public interface IResolutionPolicy {

	void onMeasure(RenderSurfaceView pRenderSurfaceView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
