/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pEntityModifierListener);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pX) {
		pEntity.setX(pX);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pX) {
		pEntity.setX(pX);
	}
}
