/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.modifier;

/** Repeats a modifier; endless unless a loop count is given. */
public class LoopModifier<T> extends BaseModifier<T> {

	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;
	private ILoopModifierListener<T> mLoopModifierListener;

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	/**
	 * No listener can be passed at construction here, whereas AndEngine's LoopModifier also has
	 * constructors taking a modifier listener and a loop listener.
	 */
	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		super(null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
		mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pItem);
			onLoopStarted();
		}
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0 && !mFinished) {
			secondsLeft -= mModifier.onUpdate(secondsLeft, pItem);
			if (mModifier.isFinished()) {
				if (mLoopModifierListener != null) {
					mLoopModifierListener.onLoopFinished(this, mLoop, mLoopCount);
				}
				mLoop++;
				if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
					onModifierFinished(pItem);
				} else {
					mModifier.reset();
					onLoopStarted();
				}
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	private void onLoopStarted() {
		if (mLoopModifierListener != null) {
			mLoopModifierListener.onLoopStarted(this, mLoop, mLoopCount);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}

	public interface ILoopModifierListener<T> {

		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
