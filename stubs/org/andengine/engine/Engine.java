/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game's update handlers and scene on its own update thread between start() and stop();
 * touches are queued and handed to the scene on that thread, as AndEngine does. onUpdate can also
 * be called directly while the engine is stopped.
 */
public class Engine {

	private static final long FRAME_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private volatile Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public synchronized void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public boolean isRunning() {
		return mUpdateThread != null;
	}

	public synchronized void start() {
		if (mUpdateThread == null) {
			mUpdateThread = new Thread(new Runnable() {
				@Override
				public void run() {
					long last = System.nanoTime();
					while (mUpdateThread == Thread.currentThread()) {
						final long now = System.nanoTime();
						onUpdate(now - last);
						last = now;
						try {
							// AndEngine paces updates to rendered frames; with nothing rendered,
							// this sleep sets the pace, about 60 updates a second.
							Thread.sleep(FRAME_MILLISECONDS);
						} catch (final InterruptedException e) {
							mUpdateThread = null;
						}
					}
				}
			}, "UpdateThread");
			mUpdateThread.start();
		}
	}

	/** Stops the update thread and waits until its current update is over. */
	public void stop() {
		final Thread thread = mUpdateThread;
		mUpdateThread = null;
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Queues a touch in camera units; the scene gets it at the next update. */
	public void onTouch(final TouchEvent pTouchEvent) {
		synchronized (mTouchEvents) {
			mTouchEvents.add(pTouchEvent);
		}
	}

	public synchronized void onUpdate(final long pNanosecondsElapsed) {
		final List<TouchEvent> touchEvents;
		synchronized (mTouchEvents) {
			touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
			mTouchEvents.clear();
		}
		for (final TouchEvent touchEvent : touchEvents) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(touchEvent);
			}
		}
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
	}
}
