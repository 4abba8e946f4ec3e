/*
 * Base for objects the pools manage. It holds the scene, physics world, loader and physics
 * connector an entity needs, plus a flag for whether it is in the world. EntityPool fills in the
 * scene, world and loader in addToWorld; the connector is set only through its setter. Subclasses
 * implement the three callbacks.
 */
package com.zalraren.hundredballs.andengine.pool;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public abstract class PoolEntity {
	private PhysicsEditorLoader mPhysicsEditorLoader;
	/**
	 * No pool sets this, so it stays null until a subclass or caller sets it.
	 */
	private PhysicsConnector mPhysicsConnector;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private Scene mScene;
	/**
	 * Set by the entity itself when it joins or leaves the physics world; the pools never set it.
	 */
	private boolean mIsAddedToWorld;

	public PhysicsEditorLoader getPhysicsEditorLoader() {
		return mPhysicsEditorLoader;
	}

	public void setPhysicsEditorLoader(PhysicsEditorLoader pPhysicsEditorLoader) {
		mPhysicsEditorLoader = pPhysicsEditorLoader;
	}

	public void setPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnector = pPhysicsConnector;
	}

	public PhysicsConnector getPhysicsConnector() {
		return mPhysicsConnector;
	}

	public FixedStepPhysicsWorld getPhysicsWorld() {
		return mPhysicsWorld;
	}

	public void setPhysicsWorld(FixedStepPhysicsWorld pPhysicsWorld) {
		mPhysicsWorld = pPhysicsWorld;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public boolean isAddedToWorld() {
		return mIsAddedToWorld;
	}

	public void setAddedToWorld(boolean isAddedToWorld) {
		this.mIsAddedToWorld = isAddedToWorld;
	}

	/**
	 * Called by EntityPool.onUpdate for each queued addition, after addToWorld has set the scene,
	 * world and loader.
	 */
	public abstract void onAddToWorld();

	public abstract void onRecycle();

	/**
	 * EntityPool's removal path calls onRecycle, not this method.
	 */
	public abstract void onRemoveFromWorld();

}
