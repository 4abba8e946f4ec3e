/*
 * Provides the base for game scenes, holding the engine, camera, activity, vertex buffer manager
 * and resource manager a subclass needs. initialize has to be called before a scene uses those
 * handles, since only mResourceManager has a value before it. Subclasses implement the lifecycle
 * hooks for loading, creating, pausing, resuming and destroying a scene.
 */
package com.zalraren.hundredballs.andengine.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.ui.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class AbstractScene extends Scene {

	/**
	 * Density 1, elasticity 0.5, friction 0.5; every scene shares this one static object, so a
	 * change to it affects all bodies made from it.
	 */
	public static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

	protected Engine mEngine;
	protected Camera mCamera;
	protected GameActivity mActivity;
	protected VertexBufferObjectManager mVbom;
	protected ResourceManager mResourceManager = ResourceManager.getInstance();

	public AbstractScene() {

	}

	public void initialize(GameActivity activity, ResourceManager resourceManager){
		// Replaces the default singleton with the given manager.
		mResourceManager = resourceManager;
		this.mActivity = activity;
		this.mVbom = activity.getVertexBufferObjectManager();
		this.mEngine = activity.getEngine();
		this.mCamera = mEngine.getCamera();
	}

	public abstract void loadResources();

	public abstract void unloadResources();

	public abstract void create();

	public abstract void onSceneSetted();

	public abstract void onBackKeyPressed();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void destroy();
}
