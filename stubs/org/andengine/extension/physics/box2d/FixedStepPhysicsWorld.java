/* Stand-in for AndEngine's Box2D extension (stubs/), over the real gdx-box2d. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps in fixed steps of 1/N seconds, at most a given number of steps per update. */
public class FixedStepPhysicsWorld extends PhysicsWorld {

	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity,
			final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1.0f / pStepsPerSecond;
		mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		int stepsAllowed = mMaximumStepsPerUpdate;
		while (mSecondsElapsedAccumulator >= mTimeStep && stepsAllowed > 0) {
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mSecondsElapsedAccumulator -= mTimeStep;
			stepsAllowed--;
		}
		updatePhysicsConnectors();
	}
}
