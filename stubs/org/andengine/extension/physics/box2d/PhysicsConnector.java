/* Stand-in for AndEngine's Box2D extension (stubs/), over the real gdx-box2d. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Puts the shape where its body is: centred on the body's position, turned by its angle. */
public class PhysicsConnector {

	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUpdatePosition,
			final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public void onUpdate() {
		if (mUpdatePosition) {
			mShape.setPosition(mBody.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2,
					mBody.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		}
		if (mUpdateRotation) {
			mShape.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
