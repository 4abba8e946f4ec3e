/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR, which this stub lacks.
	 */
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
