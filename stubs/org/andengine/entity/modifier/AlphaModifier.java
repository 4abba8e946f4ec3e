/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
