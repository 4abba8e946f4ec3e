/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers side by side; finished when all are. */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		// Takes no listener here, while AndEngine's version also has constructors that accept an
		// IEntityModifierListener.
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
		float secondsUsed = 0;
		boolean allFinished = true;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= entityModifier.isFinished();
		}
		if (allFinished) {
			onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
