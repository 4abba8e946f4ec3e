/*
 * Drink pool with the same setup as EntityPool; reset does nothing and allocation returns null,
 * without logging.
 */
package com.zalraren.hundredballs.andengine.pool;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public class DrinkPool extends EntityPool {

	public DrinkPool(	Scene pScene, FixedStepPhysicsWorld pPhysicsWorld, PhysicsEditorLoader pPhysicsEditorLoader)
																	throws IllegalArgumentException {
		super(pScene, pPhysicsWorld, pPhysicsEditorLoader);
	}

	@Override
	public void reset() {

	}

	@Override
	protected PoolEntity onAllocatePoolItem() {
		// Unlike BallPool, this returns null with no log entry.
		return null;
	}
	
}
