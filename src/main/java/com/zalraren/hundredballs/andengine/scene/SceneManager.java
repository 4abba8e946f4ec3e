/*
 * Keeps one eagerly built instance that owns the current scene and switches scenes through a
 * loading scene. showScene destroys the old scene and puts a LoadingScene on screen at once. A 0.1
 * second engine timer then builds the requested scene by reflection, swaps it in and destroys the
 * loading scene. onPause, onResume and onDestroy forward to whichever scene is current, so they
 * need showScene to have run first.
 */
package com.zalraren.hundredballs.andengine.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * 
 * This manager allow navigation in different scene and keep the instance of the
 * current scene
 * 
 */
public class SceneManager {

	private static final String LOG_TAG = SceneManager.class.getSimpleName();

	private ResourceManager mResourceManager;

	private AbstractScene currentScene;
	private LoadingScene loadingScene;

	/**
	 * Private singleton constructor 
	 */
	private SceneManager() {
		mResourceManager = ResourceManager.getInstance();
	}

	/**
	 * Built during class initialization, after LOG_TAG, so the constructor reads
	 * ResourceManager.getInstance() at that moment.
	 */
	private static final SceneManager sInstance = new SceneManager();

	public static SceneManager getInstance() {
		return sInstance;
	}
	
	public AbstractScene getCurrentScene() {
		return currentScene;
	}

	public void onDestroy() {

		/* unload current scene */
		currentScene.unloadResources();
		currentScene.destroy();
	}

	public void onPause() {
		currentScene.onPause();
	}

	public void onResume() {
		currentScene.onResume();
	}

	private void setCurrentScene(final AbstractScene currentScene) {
		this.currentScene = currentScene;
	}

	/**
	 * Shared fixture with density 1, elasticity 0.5 and friction 0.5, in the argument order of
	 * PhysicsFactory.createFixtureDef.
	 */
	public static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.5f, 0.5f);

	public void showScene(final Class<? extends AbstractScene> sceneClass) {
		// The previous scene is unloaded and destroyed before it is replaced.
		if (currentScene != null)
			onDestroy();
		final LoadingScene splash = new LoadingScene();
		setCurrentScene(splash);
		splash.loadResources();
		splash.create();
		mResourceManager.mEngine.setScene(splash);

		/* Unload the previous scene to pass the new scene. */
		final long start = System.currentTimeMillis();
		// The loading scene is already showing, so the heavy loading waits 0.1 seconds and then
		// runs on the engine's update pass.
		mResourceManager.mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mResourceManager.mEngine
								.unregisterUpdateHandler(pTimerHandler);
						try {
							// Reflection needs an accessible no-argument constructor. On either
							// caught exception the trace is printed and the loading scene stays
							// current.
							final AbstractScene scene = sceneClass
									.newInstance();

							scene.initialize(mResourceManager.mActivity,
									mResourceManager);

							scene.loadResources();
							scene.create();
							scene.onSceneSetted();
							setCurrentScene(scene);
							mResourceManager.mEngine.setScene(scene);
							// The loading scene is torn down only after the new scene is set on
							// the engine, so the engine never holds a destroyed scene.
							splash.destroy();
							splash.unloadResources();

						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}));
	}
}
