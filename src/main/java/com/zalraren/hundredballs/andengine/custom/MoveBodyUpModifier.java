/*
 * Moves a Drink's physics body along a MoveModifier's path, but only while the drink holds at
 * least one ball. Positions in pixels are divided by the default pixel-to-meter ratio and set on
 * the body with its angle unchanged. Neither override calls super, so the entity itself is not
 * moved by this modifier.
 */
package com.zalraren.hundredballs.andengine.custom;

import com.zalraren.hundredballs.data.Drink;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class MoveBodyUpModifier extends MoveModifier {

	// ===========================================================
	// Fields
	// ===========================================================

	public Drink mDrink;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MoveBodyUpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final Drink drink) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
		this.mDrink = drink;
	}

	public MoveBodyUpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final Drink drink, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener);
		this.mDrink = drink;
	}

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
		// An empty mListBallInDrink skips the transform, so a drink with no balls keeps its body
		// where it is while the modifier still counts down its duration.
		if (this.mDrink.mListBallInDrink.size() != 0) {
			this.mDrink.getBody().setTransform(
					pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
					this.mDrink.getBody().getAngle());
		}
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
		// The check runs on every update. If the list fills mid-move, the body jumps straight to
		// the current interpolated point; if the list empties, the body stops where it last was.
		if (this.mDrink.mListBallInDrink.size() != 0) {
			this.mDrink.getBody().setTransform(
					pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
					this.mDrink.getBody().getAngle());
		}
	}
}
