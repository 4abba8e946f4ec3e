/*
 * Pools PoolEntity objects and defers their entry into and exit from the physics world to the
 * update loop. addToWorld gives an entity the pool's scene, physics world and loader and queues
 * it; removeFromWorld only queues it. On each onUpdate, as an IUpdateHandler, the pool first
 * recycles every queued removal, which calls that entity's onRecycle. It then calls onAddToWorld
 * on every queued addition, emptying both queues. Subclasses supply allocation and reset.
 */
package com.zalraren.hundredballs.andengine.pool;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public abstract class EntityPool extends GenericPool<PoolEntity> implements IUpdateHandler {
	// ===========================================================
	// Fields
	// ===========================================================
	private Scene mScene;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private PhysicsEditorLoader mPhysicsEditorLoader;

	/**
	 * Synchronized sets let other threads queue entities while onUpdate drains them; an entity
	 * queued twice before the next update is still handled once.
	 */
	private Set<PoolEntity> entitiesToAddToWorld = Collections.synchronizedSet(new HashSet<PoolEntity>());
	private Set<PoolEntity> entitiesToRemoveFromWorld = Collections.synchronizedSet(new HashSet<PoolEntity>());

	public EntityPool(	Scene pScene, FixedStepPhysicsWorld pPhysicsWorld, PhysicsEditorLoader pPhysicsEditorLoader)
																						throws IllegalArgumentException {
		mScene = pScene;
		mPhysicsWorld = pPhysicsWorld;
		mPhysicsEditorLoader = pPhysicsEditorLoader;
	}

	public void addToWorld(PoolEntity poolEntity) {
		poolEntity.setScene(mScene);
		poolEntity.setPhysicsWorld(mPhysicsWorld);
		poolEntity.setPhysicsEditorLoader(mPhysicsEditorLoader);
		// The entity joins the world only on the next onUpdate, not here.
		entitiesToAddToWorld.add(poolEntity);
	}

	public void removeFromWorld(PoolEntity poolEntity) {
		entitiesToRemoveFromWorld.add(poolEntity);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Removals run before additions, so an entity queued for both in one frame is recycled and
		// then added again in the same update.
		recycleWorldItems();
		addItemsToWorld();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void addItemsToWorld() {
		// The set's own lock is held through the loop, so other threads that queue entities wait
		// instead of changing the set during iteration.
		synchronized (this.entitiesToAddToWorld) {
			for (final PoolEntity poolEntity : this.entitiesToAddToWorld) {
				poolEntity.onAddToWorld();
			}
			try {
				// Removing the set from itself empties it once every entity has been handled. The
				// catches only log, so any entries left behind are handled again on the next
				// update.
				this.entitiesToAddToWorld.removeAll(this.entitiesToAddToWorld);

			} catch (final UnsupportedOperationException e) {
				Log.e(getClass().getSimpleName(), e.getMessage(), e);
			} catch (final NullPointerException e) {
				Log.e(getClass().getSimpleName(), e.getMessage(), e);
			}

		}
	}

	private void recycleWorldItems() {
		synchronized (this.entitiesToRemoveFromWorld) {
			for (final PoolEntity poolEntity : this.entitiesToRemoveFromWorld) {
				// recyclePoolItem returns the entity to the pool and leads to onHandleRecycleItem
				// below, which calls the entity's onRecycle.
				recyclePoolItem(poolEntity);

			}
			try {
				this.entitiesToRemoveFromWorld.removeAll(this.entitiesToRemoveFromWorld);

			} catch (final UnsupportedOperationException e) {
				Log.e(getClass().getSimpleName(), e.getMessage(), e);
			} catch (final NullPointerException e) {
				Log.e(getClass().getSimpleName(), e.getMessage(), e);
			}
		}
	}

	@Override
	protected void onHandleRecycleItem(PoolEntity poolEntity) {
		poolEntity.onRecycle();
	}

}
