/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.view;

public interface IRendererListener {

	/** The surface is laid out and ready (there is no GL context here). */
	void onSurfaceCreated();
}
