/*
 * Drives a Drink's physics body along a MoveModifier's path. Each interpolated position, in
 * pixels, is divided by the default pixel-to-meter ratio and set as the body's transform, while
 * the body's current angle is kept. Neither override calls super, so the entity passed in is not
 * repositioned here; only the body moves.
 */
package com.zalraren.hundredballs.andengine.custom;

import com.zalraren.hundredballs.data.Drink;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class MoveBodyModifier extends MoveModifier {

	// ===========================================================
	// Fields
	// ===========================================================

	public Drink mDrink;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MoveBodyModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final Drink drink) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
		// The drink must be set before the modifier starts, since both callbacks call getBody on
		// it.
		this.mDrink = drink;
	}

	public MoveBodyModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final Drink drink, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener);
		this.mDrink = drink;
	}

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
		// Example: with a ratio of 32, pixel point (320, 64) becomes (10, 2) in meters.
		this.mDrink.getBody().setTransform(
				pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				this.mDrink.getBody().getAngle());

	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
		this.mDrink.getBody().setTransform(
				pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				this.mDrink.getBody().getAngle());
	}
}
