/*
 * Robolectric checks that play GameActivity through GameRunner. They cover the scene's set-up, a
 * cup filled by holding the screen, games ending when no cup is left, the pause dialog, the back
 * key and lifecycle, the checking loop of an earlier game, and banner and interstitial rules.
 * Engine time is stepped by hand. Results from the game's checking thread come on its own timer,
 * so they are awaited rather than read right after a step.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import com.google.android.gms.ads.AdView;
import com.zalraren.hundredballs.andengine.custom.CroppedResolutionPolicy;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.data.Ball;
import com.zalraren.hundredballs.data.Drink;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.ui.dialog.EndDialogFragment;
import com.zalraren.hundredballs.ui.dialog.PauseDialogFragment;
import com.zalraren.hundredballs.ui.dialog.SettingsDialogFragment;
import com.zalraren.hundredballs.utils.SharePref;

import dorrovio.android.libgdx.core.user.User;

import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The game screen, a game played to its end, pause and ads. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The same singleton the running scene reads and writes, so values set here reach the game.
     */
    private final GameHelper mGameHelper = GameHelper.getInstance();

    /** Scores as a ball caught by a plain cup does. */
    private void score(final int points) {
        mGameHelper.setScoreByDrinkColor(Color.WHITE);
        mGameHelper.setScoreByDrink(points);
    }

    private static DialogFragment dialog(final GameRunner game, final Class<?> type) {
        // Looks the dialog up by its class's simple name as tag; returns null when nothing was
        // added under that tag.
        return (DialogFragment) game.activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Gives the game's checking thread (every 350 ms) up to 5 s to bring what is awaited. */
    private static boolean await(final BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks, 50 ms apart, idling the main looper each time so UI work the thread
        // posted, such as showing a dialog, runs before the next check.
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(50);
            GameRunner.idle();
        }
        // Checked once more, so a condition met during the last wait still passes.
        return condition.getAsBoolean();
    }

    private static boolean ended(final GameRunner game) throws InterruptedException {
        // Ended means the end dialog exists and is visible, not merely added.
        return await(() -> dialog(game, EndDialogFragment.class) != null
                && dialog(game, EndDialogFragment.class).isVisible());
    }

    @Test
    public void gameStartsWithItsTableCupsAndBalls() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);

        // Engine set-up: a fixed-step engine, fixed portrait, a 450 by 600 camera and the cropping
        // resolution policy.
        final EngineOptions options = game.activity.getEngine().getEngineOptions();
        assertTrue(game.activity.getEngine() instanceof FixedStepEngine);
        assertEquals(ScreenOrientation.PORTRAIT_FIXED, options.getScreenOrientation());
        assertEquals(450, options.getCamera().getWidth(), 0);
        assertEquals(600, options.getCamera().getHeight(), 0);
        assertTrue(options.getResolutionPolicy() instanceof CroppedResolutionPolicy);
        assertNotNull(ResourceManager.getInstance().mFontBtn);

        // The table is 320 by 470 camera units, and every named sprite must be attached to the
        // scene.
        final Sprite table = game.field("mTableSprite");
        assertEquals(320, table.getWidth(), 0);
        assertEquals(470, table.getHeight(), 0);
        for (final String sprite : new String[] { "mTableSprite", "mGroundSprite", "mStructureLeftSprite",
                "mStructureRightSprite", "mGateClosedSprite", "mGateOpenedSprite", "mPauseSprite" }) {
            assertTrue(sprite, ((Sprite) game.field(sprite)).hasParent());
        }
        assertTrue(((Sprite) game.field("mGateClosedSprite")).isVisible());
        assertFalse(((Sprite) game.field("mGateOpenedSprite")).isVisible());
        final Text level = ReflectionHelpers.getField(game.field("mLevelText"), "mLevelText");
        assertEquals("Level 1", level.getText().toString());
        assertEquals("0", ReflectionHelpers.<Text>getField(game.field("mScoreText"), "mScoreText").getText().toString());

        // Five cups and 20 balls under check. All 100 balls are attached, but only balls 80 to 99
        // have physics bodies.
        assertEquals(5, mGameHelper.getListOfDrinks().size());
        assertEquals(20, mGameHelper.sizeOfBallToCheck());
        for (int i = 0; i < 100; i++) {
            final Ball ball = mGameHelper.getBall(i);
            assertTrue(ball.getSprite().hasParent());
            assertEquals(i >= 80, ball.getBody() != null);
        }
        game.close();
    }

    @Test
    public void holdingTheScreenFillsAPassingCupThatScoresAndLapsRaiseTheLevel() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final Drink cup = mGameHelper.getDrink(0);

        // The first cup comes along the bottom of the table under the gate.
        game.step(4.5f);
        assertEquals(0, mGameHelper.getBallCountLost());
        // Touching at x 225, the camera's middle, opens the gate; releasing after 1.5 s closes it.
        game.touch(MotionEvent.ACTION_DOWN, 225, 380);
        assertTrue(((Sprite) game.field("mGateOpenedSprite")).isVisible());
        game.step(1.5f);
        game.touch(MotionEvent.ACTION_UP, 225, 380);
        assertTrue(((Sprite) game.field("mGateClosedSprite")).isVisible());
        game.step(1);

        // The score comes from the checking thread, so it is awaited.
        assertTrue(await(() -> mGameHelper.getScore() > 0));
        final int caught;
        // Cup contents and score are read together inside the scene's monitor; the score must
        // equal the number of balls in the cup.
        synchronized (game.scene()) {
            caught = cup.mListBallInDrink.size();
            assertEquals(caught, mGameHelper.getScore());
        }
        final int lost = mGameHelper.getBallCountLost();
        assertTrue(lost > 0);
        // Ball index starts at 99 and 20 balls go to checking, giving 79; each lost ball lowers it
        // by one more, so 3 lost leaves 76, while 20 stay under check.
        assertEquals(79 - lost, mGameHelper.getBallCountIndex());
        assertEquals(20, mGameHelper.sizeOfBallToCheck());
        assertTrue(mGameHelper.getBall(79).isActivate());

        // The full cup is lifted and poured out at the top; the lap ends a level up.
        game.step(17);
        // 17 s later the first cup is still in play but empty, the level is 2 and difficulty has
        // gone from 1 to 1.02.
        assertTrue(cup.isActivate());
        assertEquals(0, cup.mListBallInDrink.size());
        assertEquals(2, mGameHelper.getLevel());
        assertEquals(1.02f, mGameHelper.getSpeedDifficulty(), 0.0001f);
        // The second cup reached the lift empty and was dropped.
        assertFalse(mGameHelper.getDrink(1).isActivate());
        game.close();
    }

    @Test
    public void gameEndsWhenNoCupIsLeftAndRestartsOrGoesHome() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final SharePref prefs = new SharePref(RuntimeEnvironment.getApplication());
        // A score of 7 at level 3 is set before the cup is left to pass unplayed.
        score(7);
        mGameHelper.setLevel(3);

        // Nobody plays: the only cup reaches the lift empty and is dropped.
        game.step(9);

        assertTrue(ended(game));
        final EndDialogFragment end = (EndDialogFragment) dialog(game, EndDialogFragment.class);
        // While the end dialog is up the scene ignores updates, and the best score is stored under
        // the leaderboard key.
        assertTrue(game.scene().isIgnoreUpdate());
        assertEquals(7, prefs.getScoreGoogle(R.string.leaderboard_best_score));
        assertEquals(3, prefs.getScoreGoogle(1));
        final ViewGroup view = (ViewGroup) end.getView();
        assertEquals("7", ((TextView) view.findViewById(R.id.best_score_title)).getText().toString());
        assertEquals("Level 3", ((TextView) view.findViewById(R.id.best_level)).getText().toString());

        // Resume starts a new game: the dialog is gone, updates are back on, score is 0 and level
        // 1, and a step later 20 balls are under check again.
        view.findViewById(R.id.btn_resume).performClick();
        GameRunner.idle();
        assertFalse(end.isVisible());
        assertFalse(game.scene().isIgnoreUpdate());
        assertEquals(0, mGameHelper.getScore());
        assertEquals(1, mGameHelper.getLevel());
        game.step(0.1f);
        assertEquals(20, mGameHelper.sizeOfBallToCheck());

        // A lower score leaves the best one as it was.
        score(3);
        // A second unplayed lap ends the new game too.
        game.step(9);
        assertTrue(ended(game));
        assertEquals(7, prefs.getScoreGoogle(R.string.leaderboard_best_score));
        end.getView().findViewById(R.id.btn_home).performClick();
        assertTrue(game.activity.isFinishing());
        game.close();
    }

    @Test
    public void homeFromThePauseDialogEndsThatGameSoOnlyTheNextGameEnds() throws Exception {
        final GameRunner quit = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        // The first game is left through the pause dialog's home button and destroyed before the
        // second one starts.
        quit.activity.onBackPressed();
        GameRunner.idle();
        dialog(quit, PauseDialogFragment.class).getView().findViewById(R.id.btn_home).performClick();
        assertTrue(quit.activity.isFinishing());
        quit.controller.pause().stop().destroy();

        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        game.step(9);
        assertTrue(ended(game));
        // An extra second gives a late end from the first game time to appear.
        Thread.sleep(1000);
        GameRunner.idle();
        // The quit game never gets an end dialog, and only one game end is counted for the
        // interstitial.
        assertNull(quit.activity.mEndDialogFragment);
        assertEquals(1, game.activity.mSharePref.getCounterForInterstitial());
        game.close();
    }

    @Test
    public void theNextGameEndsThePreviousGamesCheckingLoop() throws Exception {
        final GameRunner previous = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final GameScene scene = previous.scene();
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        // Starting the second game has set the first scene's running flag to false, ending its
        // checking loop.
        assertFalse(ReflectionHelpers.<Boolean>getField(scene, "mIsGameRunning"));
        game.close();
        previous.controller.pause().stop().destroy();
    }

    @Test
    public void pauseButtonStopsTheGameUntilThePauseDialogCloses() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final Sprite pause = game.field("mPauseSprite");
        final Sprite cup = mGameHelper.getDrink(0).getSprite();

        game.touch(MotionEvent.ACTION_DOWN, pause.getX() + pause.getWidth() / 2, pause.getY() + pause.getHeight() / 2);
        GameRunner.idle();
        final PauseDialogFragment dialog = (PauseDialogFragment) dialog(game, PauseDialogFragment.class);
        assertTrue(dialog.isVisible());
        // While the pause dialog is up, a second of steps leaves the first cup where it was.
        final float x = cup.getX();
        game.step(1);
        assertEquals(x, cup.getX(), 0);

        dialog.getView().findViewById(R.id.btn_settings).performClick();
        GameRunner.idle();
        assertTrue(dialog(game, SettingsDialogFragment.class).isVisible());
        // Signed out without Play services, achievements show the services' error dialog.
        dialog.getView().findViewById(R.id.btn_chalenge).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Closing the pause dialog lets the cup move again, to a smaller x.
        dialog.dismiss();
        GameRunner.idle();
        game.step(1);
        assertTrue(cup.getX() < x);
        game.close();
    }

    @Test
    public void backKeyAndLeavingTheActivityPauseTheGame() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);

        // Back opens the pause dialog rather than finishing the activity.
        game.activity.onBackPressed();
        GameRunner.idle();
        final PauseDialogFragment dialog = (PauseDialogFragment) dialog(game, PauseDialogFragment.class);
        assertTrue(dialog.isVisible());
        assertFalse(game.activity.isFinishing());
        dialog.dismiss();
        GameRunner.idle();
        assertFalse(game.scene().isIgnoreUpdate());

        // Pausing the activity stops the engine and makes the scene ignore updates; resuming shows
        // the pause dialog again.
        game.controller.pause();
        GameRunner.idle();
        assertTrue(game.scene().isIgnoreUpdate());
        assertFalse(game.activity.getEngine().isRunning());
        game.controller.resume();
        GameRunner.idle();
        assertTrue(dialog.isVisible());
        // The resumed engine is stopped again so time keeps being stepped by hand.
        game.activity.getEngine().stop();

        score(5);
        // Restart clears the score and closes the pause dialog.
        dialog.getView().findViewById(R.id.btn_restart).performClick();
        GameRunner.idle();
        assertEquals(0, mGameHelper.getScore());
        assertFalse(dialog.isVisible());
        game.close();
    }

    @Test
    public void bannerAndEveryNthGameEndInterstitialUnlessAdsAreRemovedOrOnline() throws Exception {
        AppStartTest.launch();
        final int frequency = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.frequenceInterstitial);
        GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final SharePref prefs = game.activity.mSharePref;
        // The game keeps the interstitial frequency from resources as its display count.
        assertEquals(frequency, prefs.getCountSaveToDisplayInterstitial());
        // The content view's first child is the frame that holds the game view and, when ads are
        // on, the banner as its second child.
        assertTrue(((FrameLayout) game.activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewGroup);
        assertTrue(banner(game) instanceof AdView);

        // Each of the first frequency calls adds one to the counter and the next call resets it to
        // 0, so with a frequency of 3 it runs 1, 2, 3, then 0.
        for (int end = 1; end <= frequency; end++) {
            game.activity.displayInterstitial();
            assertEquals(end, prefs.getCounterForInterstitial());
        }
        game.activity.displayInterstitial();
        assertEquals(0, prefs.getCounterForInterstitial());
        game.close();

        game = new GameRunner(GameActivity.GameType.ONLINE);
        // An online game does not count ends, so the counter stays at 0.
        game.activity.displayInterstitial();
        assertEquals(0, prefs.getCounterForInterstitial());
        game.close();

        // With ads removed there is no banner and ends are not counted.
        new User(RuntimeEnvironment.getApplication()).setAdsRemoved(true);
        game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        assertNull(banner(game));
        game.activity.displayInterstitial();
        assertEquals(0, prefs.getCounterForInterstitial());
        game.close();
    }

    private static Object banner(final GameRunner game) {
        final ViewGroup frame = (ViewGroup) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
        // The banner, if any, is the frame's second child; a frame with one child has none.
        return frame.getChildCount() > 1 ? frame.getChildAt(1) : null;
    }
}
