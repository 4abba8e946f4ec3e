package com.zalraren.hundredballs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.andengine.scene.SceneManager;
import com.zalraren.hundredballs.config.Config;
import com.zalraren.hundredballs.ui.GameActivity;

import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts GameActivity as Home's play button does, then drives its engine by hand: the update
 * thread is stopped and time is stepped in the engine's own 1/60 s steps.
 */
final class GameRunner {

    final ActivityController<GameActivity> controller;
    final GameActivity activity;

    GameRunner(final GameActivity.GameType type) {
        controller = Robolectric.buildActivity(GameActivity.class,
                GameActivity.getIntent(RuntimeEnvironment.getApplication(), type)).setup();
        activity = controller.get();
        // Lets posted main-thread work run before the engine is stopped.
        idle();
        // With the update thread stopped, game time moves only through step, so assertions do not
        // race it.
        activity.getEngine().stop();
        // 0.2 s is 12 updates, after which the current scene must be the game scene.
        step(0.2f);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
    }

    GameScene scene() {
        return (GameScene) SceneManager.getInstance().getCurrentScene();
    }

    <T> T field(final String name) {
        return ReflectionHelpers.getField(scene(), name);
    }

    void step(final float seconds) {
        // Runs round(seconds * 60) updates: step(4.5f) runs 270, and anything under 1/120 s runs
        // none.
        for (int i = Math.round(seconds * 60); i > 0; i--) {
            // 1000000000 / 60 gives 16666666 ns per update; the fraction is dropped.
            activity.getEngine().onUpdate(1000000000L / 60);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the surface at a point given in camera units; the scene gets it at the next step. */
    void touch(final int action, final float x, final float y) {
        final RenderSurfaceView view = ReflectionHelpers.getField(activity, "mRenderSurfaceView");
        final long now = SystemClock.uptimeMillis();
        // Camera units are scaled linearly to view pixels. The surface keeps the camera's aspect
        // ratio, so both axes share one scale.
        final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / Config.WIDTH,
                y * view.getHeight() / Config.HEIGHT, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // One step lets the scene handle the queued touch.
        step(1 / 60f);
    }

    /** Ends the game's checking thread quietly, then closes the activity. */
    void close() throws InterruptedException {
        // Raised first, so stopping the loop below does not bring up the end dialog.
        ReflectionHelpers.setField(scene(), "mIsGameEndDialogShowing", true);
        ReflectionHelpers.setField(scene(), "mIsGameRunning", false);
        // 400 ms is longer than the 350 ms between checks, so the thread sees both flags before
        // the activity is destroyed.
        Thread.sleep(400);
        controller.pause().stop().destroy();
        idle();
    }
}
