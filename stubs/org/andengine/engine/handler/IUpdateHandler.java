/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
