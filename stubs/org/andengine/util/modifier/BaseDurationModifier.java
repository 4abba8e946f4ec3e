/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.modifier;

/** Runs for a duration in seconds; never uses more time than it has left. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {

	protected final float mDuration;
	protected float mSecondsElapsed;

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
		}
		final float secondsUsed;
		if (pSecondsElapsed >= mDuration - mSecondsElapsed) {
			secondsUsed = mDuration - mSecondsElapsed;
			mSecondsElapsed = mDuration;
		} else {
			secondsUsed = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onManagedUpdate(secondsUsed, pItem);
		if (mSecondsElapsed >= mDuration) {
			onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	protected abstract void onManagedInitialize(T pItem);

	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);
}
