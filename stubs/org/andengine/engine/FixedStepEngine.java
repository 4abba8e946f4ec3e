/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** Updates the game in fixed steps of 1/N seconds, however the time between frames varies. */
public class FixedStepEngine extends Engine {

	private final long mStepLength;
	private long mNanosecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		mStepLength = 1000000000L / pStepsPerSecond;
	}

	@Override
	public synchronized void onUpdate(final long pNanosecondsElapsed) {
		mNanosecondsElapsedAccumulator += pNanosecondsElapsed;
		while (mNanosecondsElapsedAccumulator >= mStepLength) {
			super.onUpdate(mStepLength);
			mNanosecondsElapsedAccumulator -= mStepLength;
		}
	}
}
