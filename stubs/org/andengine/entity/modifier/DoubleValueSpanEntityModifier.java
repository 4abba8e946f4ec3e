/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** Moves two values linearly from their starts to their ends over the duration. */
public abstract class DoubleValueSpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	private final float mFromValueA;
	private final float mValueSpanA;
	private final float mFromValueB;
	private final float mValueSpanB;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
			final float pFromValueB, final float pToValueB, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromValueA = pFromValueA;
		mValueSpanA = pToValueA - pFromValueA;
		mFromValueB = pFromValueB;
		mValueSpanB = pToValueB - pFromValueB;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		onSetInitialValues(pItem, mFromValueA, mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// Always linear here, while AndEngine's version also takes an ease function that maps
		// elapsed time to the fraction done.
		final float percentageDone = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValues(pItem, percentageDone, mFromValueA + percentageDone * mValueSpanA,
				mFromValueB + percentageDone * mValueSpanB);
	}

	protected abstract void onSetInitialValues(IEntity pEntity, float pValueA, float pValueB);

	protected abstract void onSetValues(IEntity pEntity, float pPercentageDone, float pValueA, float pValueB);
}
