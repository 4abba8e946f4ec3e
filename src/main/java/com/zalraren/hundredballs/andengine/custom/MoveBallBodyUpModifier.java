package com.zalraren.hundredballs.andengine.custom;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Moves a ball's physics body along with the modifier. The body is
 * deactivated when the move starts.
 */
public class MoveBallBodyUpModifier extends MoveModifier {

	// ===========================================================
	// Fields
	// ===========================================================

	public Body mBody;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Instantiates a new move ball body up modifier.
	 * 
	 * @param pDuration
	 *            the duration
	 * @param pFromX
	 *            the from x
	 * @param pToX
	 *            the to x
	 * @param pFromY
	 *            the from y
	 * @param pToY
	 *            the to y
	 * @param body
	 *            the body
	 */
	public MoveBallBodyUpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final Body body) {
		// The body is stored without a null check; starting the modifier with a null body fails in
		// onSetInitialValues.
		super(pDuration, pFromX, pToX, pFromY, pToY);
		this.mBody = body;
	}

	/**
	 * Instantiates a new move ball body up modifier.
	 * 
	 * @param pDuration
	 *            the duration
	 * @param pFromX
	 *            the from x
	 * @param pToX
	 *            the to x
	 * @param pFromY
	 *            the from y
	 * @param pToY
	 *            the to y
	 * @param body
	 *            the body
	 * @param pEntityModifierListener
	 *            the entity modifier listener
	 */
	public MoveBallBodyUpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final Body body, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener);
		this.mBody = body;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
		// The body is deactivated before it is moved, so during the move it takes no part in the
		// simulation; nothing in this class reactivates it.
		this.mBody.setActive(false);
		// Entity coordinates are in pixels, while Box2D works in metres, so each value is divided
		// by the default pixel-to-metre ratio. The body's current angle is kept.
		this.mBody.setTransform(pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				this.mBody.getAngle());

	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
		// Each step snaps the body to the tweened pixel position, converted to metres, so the body
		// follows the entity path and ignores physics.
		this.mBody.setTransform(pX
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, this.mBody
				.getAngle());
	}
}
