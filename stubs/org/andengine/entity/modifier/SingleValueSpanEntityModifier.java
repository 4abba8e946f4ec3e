/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Moves one value linearly from one end to the other over the duration. */
public abstract class SingleValueSpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	private final float mFromValue;
	private final float mValueSpan;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromValue = pFromValue;
		mValueSpan = pToValue - pFromValue;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		onSetInitialValue(pItem, mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float percentageDone = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValue(pItem, percentageDone, mFromValue + percentageDone * mValueSpan);
	}

	protected abstract void onSetInitialValue(IEntity pEntity, float pValue);

	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone, float pValue);
}
