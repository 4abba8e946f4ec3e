/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
