/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Fires its callback once, when its time has passed. */
public class TimerHandler implements IUpdateHandler {

	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mTimerCallbackTriggered) {
			mTimerSecondsElapsed += pSecondsElapsed;
			if (mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTimerCallbackTriggered = false;
		mTimerSecondsElapsed = 0;
	}
}
