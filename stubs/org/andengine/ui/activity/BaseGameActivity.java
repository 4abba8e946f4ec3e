/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Calls the game in AndEngine's order: onCreateEngineOptions, onCreateEngine and onSetContentView
 * on create; once the surface is ready onCreateResources, onCreateScene and onPopulateScene; then
 * onResumeGame (engine started) while resumed, onPauseGame (engine stopped) on pause.
 */
public abstract class BaseGameActivity extends FragmentActivity implements IRendererListener {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private boolean mResumed;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);
		if (engineOptions.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Any orientation but PORTRAIT_FIXED becomes fixed landscape here, whereas AndEngine also
		// maps its sensor orientations to the matching sensor screen orientations.
		setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		onSetContentView();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	@Override
	public void onSurfaceCreated() {
		// A surface reported again after the game exists is ignored here, whereas AndEngine's
		// BaseGameActivity calls onReloadResources and then resumes the game if it is paused.
		if (mGameCreated) {
			return;
		}
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								mEngine.setScene(pScene);
								try {
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											mGameCreated = true;
											if (mResumed) {
												onResumeGame();
											}
										}
									});
								} catch (final Exception e) {
									throw new RuntimeException("onPopulateScene failed", e);
								}
							}
						});
					} catch (final Exception e) {
						throw new RuntimeException("onCreateScene failed", e);
					}
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException("onCreateResources failed", e);
		}
	}

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception;

	@Override
	protected void onResume() {
		super.onResume();
		mResumed = true;
		if (mGameCreated && mGamePaused) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mResumed = false;
		if (!mGamePaused) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}

	public synchronized void onResumeGame() {
		mEngine.start();
		mGamePaused = false;
	}

	public synchronized void onPauseGame() {
		mGamePaused = true;
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
