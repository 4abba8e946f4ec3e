/*
 * Ball pool that hands the scene, physics world and loader to EntityPool. It allocates nothing
 * itself, logging an error and returning null whenever the pool needs a new item.
 */
package com.zalraren.hundredballs.andengine.pool;

import android.util.Log;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public class BallPool extends EntityPool {
	// ===========================================================
	// CONSTRUCTORS
	// ===========================================================
	public BallPool(Scene pScene, FixedStepPhysicsWorld pPhysicsWorld, PhysicsEditorLoader pPhysicsEditorLoader)
			throws IllegalArgumentException {
		super(pScene, pPhysicsWorld, pPhysicsEditorLoader);
	}

	/**
	 * Empty, so this pool clears no state of its own.
	 */
	@Override
	public void reset() {
	}

	@Override
	protected PoolEntity onAllocatePoolItem() {
		// An obtain call that needs a fresh item therefore yields null.
		Log.e(getClass().getSimpleName(), "onAllocatePoolItem");
		return null;
	}

}
