/* Stand-in for AndEngine's Box2D extension (stubs/), over the real gdx-box2d. */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {

	/** Pixels per metre. */
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
