/*
 * Robolectric checks of the game's rules through the GameHelper singleton and SharePref. They
 * cover bonus tables, score counters and reset, a ball scoring in a cup and losing it again,
 * centred texts, and stored values per signed-in player.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalraren.hundredballs.data.Ball;
import com.zalraren.hundredballs.data.Drink;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.utils.SharePref;

import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules the game rests on: bonus tables, counters, scoring in cups, texts, stored keys. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * One shared singleton: state left by another check carries over unless reset is called first.
     */
    private final GameHelper mGameHelper = GameHelper.getInstance();

    @Test
    public void bonusTablesGiveEachDrawnNumberItsPointsAndColour() {
        // Expected values are indexed by drawn number: 3 gives 3 points and red, 5 gives 4 points
        // and yellow, and 0, 1, 6, 7 and 8 give 1 point and white.
        final int[] points = { 1, 1, 2, 3, 4, 4, 1, 1, 1 };
        final Color[] colors = { Color.WHITE, Color.WHITE, Color.BLUE_LIGHT, Color.RED, Color.GREEN, Color.YELLOW,
                Color.WHITE, Color.WHITE, Color.WHITE };
        for (int number = 0; number <= 8; number++) {
            assertEquals(points[number], mGameHelper.getScoreBonus(number));
            assertEquals(colors[number], mGameHelper.getColorBonus(number));
        }
    }

    @Test
    public void countersAddUpAndResetForANewGame() {
        mGameHelper.reset();
        // With a white cup, catches of 3 and 4 add 7 to both the per-cup count and the total.
        mGameHelper.setScoreByDrinkColor(Color.WHITE);
        mGameHelper.setScoreByDrink(3);
        mGameHelper.setScoreByDrink(4);
        assertEquals(7, mGameHelper.getScoreByDrink());
        assertEquals(7, mGameHelper.getScore());
        mGameHelper.resetScoreByDrink();
        assertEquals(0, mGameHelper.getScoreByDrink());
        assertEquals(7, mGameHelper.getScore());
        // Moves speed, ball index and lost count off their start values so reset has something to
        // undo.
        mGameHelper.incrementSpeed();
        mGameHelper.decrementBallCountIndex();
        mGameHelper.incrementBallCountLost();

        mGameHelper.reset();
        // Start values after reset: score 0, level 1, ball index 99, nothing lost, difficulty 1,
        // speed 5, and both change flags raised.
        assertEquals(0, mGameHelper.getScore());
        assertEquals(1, mGameHelper.getLevel());
        assertEquals(99, mGameHelper.getBallCountIndex());
        assertEquals(0, mGameHelper.getBallCountLost());
        assertEquals(1f, mGameHelper.getSpeedDifficulty(), 0);
        assertEquals(5f, mGameHelper.getSpeed(), 0);
        assertTrue(mGameHelper.isLevelChange());
        assertTrue(mGameHelper.isScoreChange());
    }

    @Test
    public void aBallEnteringACupScoresItsBonusOnceAndLeavingTakesItBack() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final Drink cup = mGameHelper.getDrink(0);
        final Ball ball = mGameHelper.getBallToCheck(0);
        cup.setBonus(3);
        cup.setColor(Color.RED);

        ball.getSprite().setPosition(cup.getSprite().getX() + 15, cup.getSprite().getY() + 30);
        // Two updates with the ball still inside score it only once: the total stays at the cup's
        // bonus of 3.
        updateBall(game);
        updateBall(game);
        assertEquals(3, mGameHelper.getScore());
        assertEquals(Color.RED, ball.getSprite().getColor());
        assertTrue(cup.mListBallInDrink.contains(ball));

        // Moving the ball away takes the 3 points back, turns it dark orange and removes it from
        // the cup's list.
        ball.getSprite().setPosition(0, 0);
        updateBall(game);
        assertEquals(0, mGameHelper.getScore());
        assertEquals(Color.ORANGE_DARK, ball.getSprite().getColor());
        assertFalse(cup.mListBallInDrink.contains(ball));
        game.close();
    }

    private static void updateBall(final GameRunner game) {
        ReflectionHelpers.callInstanceMethod(game.scene(), "updateBall");
    }

    @Test
    public void levelAndScoreTextsStayCentredAsTheyGrowADigit() throws Exception {
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        final Text level = ReflectionHelpers.getField(game.field("mLevelText"), "mLevelText");
        final Text score = ReflectionHelpers.getField(game.field("mScoreText"), "mScoreText");
        final float levelCentre = level.getX() + level.getWidth() / 2;
        final float scoreCentre = score.getX() + score.getWidth() / 2;

        // Level 1 to 10 and score 0 to 11 each add a digit; the centres measured before must match
        // after one step, within 0.01.
        mGameHelper.setLevel(10);
        mGameHelper.setScore(11);
        game.step(0.1f);
        assertEquals("Level 10", level.getText().toString());
        assertEquals("11", score.getText().toString());
        assertEquals(levelCentre, level.getX() + level.getWidth() / 2, 0.01f);
        assertEquals(scoreCentre, score.getX() + score.getWidth() / 2, 0.01f);

        // Level 10 to 11 keeps two digits, so x must not move at all.
        final float levelX = level.getX();
        mGameHelper.setLevel(11);
        game.step(0.1f);
        assertEquals("Level 11", level.getText().toString());
        assertEquals(levelX, level.getX(), 0);
        game.close();
    }

    @Test
    public void scoresAndAchievementsAreKeptPerSignedInPlayer() {
        final SharePref prefs = new SharePref(RuntimeEnvironment.getApplication());
        // Written while signed out, these are the offline values.
        prefs.setScoreGoogle(R.string.leaderboard_best_score, 10);
        prefs.setIsChallengeUnlock(R.string.achievement_level_10, true);

        // Once connected with an id, reads use that player's values, which start at 0 and locked.
        prefs.setConnected(true);
        prefs.setIdGoogleClient("ann");
        assertEquals(0, prefs.getScoreGoogle(R.string.leaderboard_best_score));
        assertFalse(prefs.isChallengeUnlock(R.string.achievement_level_10));
        prefs.setScoreGoogle(R.string.leaderboard_best_score, 20);

        // A second id sees its own empty score; switching back returns the first id's 20.
        prefs.setIdGoogleClient("bob");
        assertEquals(0, prefs.getScoreGoogle(R.string.leaderboard_best_score));
        prefs.setIdGoogleClient("ann");
        assertEquals(20, prefs.getScoreGoogle(R.string.leaderboard_best_score));

        // Signing out brings back the offline 10 and the unlocked achievement, untouched by the
        // signed-in writes.
        prefs.setConnected(false);
        assertEquals(10, prefs.getScoreGoogle(R.string.leaderboard_best_score));
        assertTrue(prefs.isChallengeUnlock(R.string.achievement_level_10));
    }
}
