/*
 * Turns a Drink's physics body from one angle to another over a duration, keeping the body's
 * current position. pRotation is passed unchanged as the body angle, so the from and to values
 * must already be in radians, the unit Box2D's setTransform takes. Neither override calls super,
 * so the entity's own rotation is left alone.
 */
package com.zalraren.hundredballs.andengine.custom;

import com.zalraren.hundredballs.data.Drink;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.RotationModifier;

public class RotationBodyModifier extends RotationModifier {
		// ===========================================================
		// Fields
		// ===========================================================

		private Drink mDrink;

		// ===========================================================
		// Constructors
		// ===========================================================

		public RotationBodyModifier(final float pDuration, final float pFromRotation, final float pToRotation,
				final Drink drink) {
			super(pDuration, pFromRotation, pToRotation);
			this.mDrink = drink;
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void onSetInitialValue(final IEntity pEntity, final float pRotation) {
			// Position is read back from the body itself, so only the angle changes and the body
			// stays where physics last put it.
			this.mDrink.getBody().setTransform(this.mDrink.getBody().getPosition().x, this.mDrink.getBody().getPosition().y, pRotation);
		}

		@Override
		protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pRotation) {
			this.mDrink.getBody().setTransform(this.mDrink.getBody().getPosition().x, this.mDrink.getBody().getPosition().y, pRotation);
		}
}
