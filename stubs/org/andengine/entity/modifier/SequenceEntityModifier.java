/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers one after the other; time left by one goes to the next. */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		super(null);
		if (pEntityModifiers.length == 0) {
			throw new IllegalArgumentException("pEntityModifiers must not be empty!");
		}
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pItem);
		}
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0 && !mFinished) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (current.isFinished() && ++mCurrentIndex == mEntityModifiers.length) {
				onModifierFinished(pItem);
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
