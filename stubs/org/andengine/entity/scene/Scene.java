/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Background mBackground;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	/** Touches in camera units reach the scene here; true when handled. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Always false here, unlike AndEngine, whose scene passes the touch to its touch areas and
		// listener.
		return false;
	}
}
