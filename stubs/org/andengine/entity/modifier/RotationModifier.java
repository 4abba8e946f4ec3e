/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Rotation in degrees. */
public class RotationModifier extends SingleValueSpanEntityModifier {

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, null);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pRotation) {
		pEntity.setRotation(pRotation);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pRotation) {
		pEntity.setRotation(pRotation);
	}
}
