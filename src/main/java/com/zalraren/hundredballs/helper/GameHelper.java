/*
 * Holds the mutable state of one game session: level, score, speed values, ball and drink
 * counters, and three ball/drink lists, reached through the instance from getInstance. reset()
 * restores the starting values and empties the lists, so a new game reuses the same list objects.
 * The setters for level, score and drink score raise change flags that stay true until the
 * matching setXxxChange(false) call, so a polling reader can redraw only after a change. Drink
 * points feed both the drink total and the main score.
 */
package com.zalraren.hundredballs.helper;

import android.util.Log;

import com.zalraren.hundredballs.data.Ball;
import com.zalraren.hundredballs.data.Drink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.util.color.Color;

public class GameHelper {

    /**
     * Created eagerly when the class loads; getInstance hands out this object, though the public
     * constructor still allows other instances.
     */
    private final static GameHelper sGameHelper = new GameHelper();

    private int mLevel;
    private int mScore;
    private float mSpeed;
    private int mScoreByDrink;
    private int mFirstDrinkNumber;
     private List<Ball> mListOfBallsActive;
    private List<Ball> mListOfBalls;
    private List<Drink> mListOfDrinks;
    private boolean mIsLevelChange;
    private boolean mIsScoreChange;
    private boolean mIsScoreByDrinkChange;
    private float mSpeedDifficulty;
    private int mBallCountLost;
    private int mBallCountIndex;
    private int mDrinkCountAvailable;
    private Color mScoreByDrinkColor;

    /**
     * CONSTRUCTOR
     */
    public GameHelper() {
        // Runs reset from the constructor so every field starts at its game-start value; on this
        // first call the lists are still null and get created.
        reset();
    }

    public static GameHelper getInstance() {
        return sGameHelper;
    }

    public void reset() {
        setLevel(1);
        setScore(0);
        setSpeed(5.0f);
        setFirstDrinkNumber(0);

        mSpeedDifficulty = 1.0f;
        mScoreByDrink = 0;
        // The ball index starts at 99 and changes only through decrementBallCountIndex.
        mBallCountIndex = 99;
        mBallCountLost = 0;
        mDrinkCountAvailable = 0;

        // Lists are allocated once and only cleared on later resets, so a list returned earlier by
        // getListOfDrinks is still the live list after a reset.
        if (mListOfBalls == null) {
            mListOfBalls = new ArrayList<Ball>(100);
            mListOfDrinks = new ArrayList<Drink>(5);
            mListOfBallsActive = new ArrayList<Ball>();
            Collections.synchronizedList(mListOfBalls);
            Collections.synchronizedList(mListOfDrinks);
        } else {
            mListOfBalls.clear();
            mListOfDrinks.clear();
            mListOfBallsActive.clear();
        }
    }

    public int sizeOfBallToCheck() {
        return mListOfBallsActive.size();
    }

    public Ball getBallToCheck(int pPosition) {
        return mListOfBallsActive.get(pPosition);
    }

    public void addBallToCheck(Ball pBall) {
        mListOfBallsActive.add(pBall);
    }

    public void removeBallToCheck(Ball pBall) {
        // remove(Object) drops only the first entry equal to the ball, so a ball added twice stays
        // in the list once.
        if (mListOfBallsActive.contains(pBall))
            mListOfBallsActive.remove(pBall);
    }

    public int getFirstDrinkNumber() {
        return mFirstDrinkNumber;
    }

    public void setFirstDrinkNumber(int drinkNumber) {
        this.mFirstDrinkNumber = drinkNumber;
    }

    public boolean isLevelChange() {
        return mIsLevelChange;
    }

    public void setLevelChange(boolean pIsLevelChange) {
        this.mIsLevelChange = pIsLevelChange;
    }

    public void setLevel(int pLevel) {
        this.mLevel = pLevel;
        // Every call raises the level-change flag, even when the level is unchanged; the flag
        // stays set until setLevelChange(false).
        setLevelChange(true);
    }

    public int getLevel() {
        return mLevel;
    }

    public void setScore(int pScore) {
        this.mScore = pScore;
        mIsScoreChange = true;
    }

    public int getScore() {
        return mScore;
    }

    public boolean isScoreChange() {
        return mIsScoreChange;
    }

    public void setScoreChange(boolean pIsScoreChange) {
        this.mIsScoreChange = pIsScoreChange;
    }

    public Color getScoreByDrinkColor() {
        return mScoreByDrinkColor;
    }

    public void setScoreByDrinkColor(Color mScoreByDrinkColor) {
        this.mScoreByDrinkColor = mScoreByDrinkColor;
    }

    /**
     * Adds rather than sets: with score 10, drink total 0 and argument 3, the drink total becomes
     * 3 and the score 13, and both the score and drink-score flags are raised.
     */
    public void setScoreByDrink(int mScoreToAdd) {
        this.mScoreByDrink += mScoreToAdd;
        setScore(mScore + mScoreToAdd);
        mIsScoreByDrinkChange = true;
    }

    public int getScoreByDrink() {
        return mScoreByDrink;
    }

    public void resetScoreByDrink() {
        // Zeroes only the drink total; the score and the drink-score flag keep their values.
        this.mScoreByDrink = 0;
    }

    public boolean isScoreByDrinkChange() {
        return mIsScoreByDrinkChange;
    }

    public void setScoreByDrinkChange(boolean pIsScoreByDrinkChange) {
        this.mIsScoreByDrinkChange = pIsScoreByDrinkChange;
    }

    public void incrementSpeed() {
        // Raises the difficulty factor, not mSpeed; from reset's 1.0, 50 calls bring it to about
        // 2.0.
        mSpeedDifficulty += 0.02f;
    }

    public float getSpeedDifficulty() {
        return mSpeedDifficulty;
    }

    public void addBall(Ball pBall) {
        mListOfBalls.add(pBall);
    }

    public Ball getBall(int pPosition) {
        return mListOfBalls.get(pPosition);
    }

    public void addDrink(Drink pDrink) {
        mListOfDrinks.add(pDrink);
    }

    public Drink getDrink(int pPosition) {
        if (pPosition >= mListOfDrinks.size()) {
            Log.e("", "===> OLOLO CHELOU CE CODE");
            mListOfDrinks = new ArrayList<Drink>(5);
        }
        return mListOfDrinks.get(pPosition);
    }

    public List<Drink> getListOfDrinks() {
        return mListOfDrinks;
    }

    public int getBallCountIndex() {
        return mBallCountIndex;
    }

    public void decrementBallCountIndex() {
        mBallCountIndex--;

    }

    public int getBallCountLost() {
        return mBallCountLost;
    }

    public void incrementBallCountLost() {
        mBallCountLost++;
    }

    public int getDrinkCountAvailable() {
        return mDrinkCountAvailable;
    }

    public void incrementDrinkCountAvailable() {
        mDrinkCountAvailable++;
    }

    public void decrementDrinkCountAvailable() {
        mDrinkCountAvailable--;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    public Color getColorBonus(int pNumber) {
        return pNumber == 2 ? Color.BLUE_LIGHT :
                pNumber == 3 ? Color.RED :
                        pNumber == 4 ? Color.GREEN :
                                pNumber == 5 ? Color.YELLOW :
                                        Color.WHITE;
    }

    /**
     * Numbers 2 to 5 give 2, 3, 4 and 4; any other number, such as 1 or 6, gives 1, just as
     * getColorBonus falls back to white.
     */
    public int getScoreBonus(int pNumber) {
        return pNumber == 2 ? 2 :
                pNumber == 3 ? 3 :
                        pNumber == 4 ? 4 :
                                pNumber == 5 ? 4 :
                                        1;
    }
}
