/*
 * Runs one round of a Box2D ball-drop game. create() builds the physics world, table, structures,
 * five drinks and a hundred balls, then registers the world and a frame handler that ticks the
 * pools, texts and active drinks. A touch outside the pause button opens the gate by deactivating
 * its body, and releasing the touch closes it; balls that touch the catch floor are counted lost
 * and replaced by the ball at the helper's current index. A background thread checks every 350 ms
 * for balls entering or leaving drinks and ends the game when 100 balls are lost or no drink is
 * available, showing the end dialog on the UI thread. restartGame tears down the drinks and balls,
 * resets the helper, rebuilds them and starts a new checking thread.
 */
package com.zalraren.hundredballs.andengine.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.andengine.pool.BallPool;
import com.zalraren.hundredballs.andengine.pool.DrinkPool;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.text.LevelText;
import com.zalraren.hundredballs.andengine.text.ScoreByDrinkText;
import com.zalraren.hundredballs.andengine.text.ScoreText;
import com.zalraren.hundredballs.data.Ball;
import com.zalraren.hundredballs.data.Drink;
import com.zalraren.hundredballs.data.GroundUserData;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.ui.dialog.PauseDialogFragment;

import java.io.IOException;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public class GameScene extends AbstractScene implements PauseDialogFragment.PauseDialogListener {

	/**
	 * Context handed to the physics loader; the dialogs go through the inherited mActivity
	 * instead.
	 */
	private GameActivity mGameActivity = ResourceManager.getInstance().mActivity;
	private GameHelper mGameHelper = GameHelper.getInstance();
	/**
	 * Cleared by the checking thread once no drink is available, so the pause button stops
	 * reacting during the final second; restartGame sets it again.
	 */
	private boolean canPauseGame = true;
	private int mScoreToAdd = 0;
	private PhysicsEditorLoader mPhysicsEditorLoader;
	// Custom pool
	private BallPool mBallPool;
	private DrinkPool mDrinkPool;

	// Physics
	private FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Static catch floor built in loadPhysics; being non-null is what makes later loadPhysics
	 * calls return early.
	 */
	private Body mGroundBody;
	/**
	 * Gate body loaded from gate.xml; openGate and closeGate toggle its active state rather than
	 * destroying it.
	 */
	private Body mGateBody;

	// Sprites
	private Sprite mBackgroundSprite;
	private Sprite mTableSprite;
	private Sprite mStructureLeftSprite;
	private Sprite mStructureRightSprite;
	private Sprite mGroundSprite;
	private Sprite mPauseSprite;

	private Sprite mGateClosedSprite;
	private Sprite mGateOpenedSprite;

	// Text
	private LevelText mLevelText;
	private ScoreText mScoreText;
	private ScoreByDrinkText mScoreByDrinkText;

	/**
	 * Loop condition of the checking thread: game end, destroy and onQuit clear it, and
	 * restartGame sets it before starting a new thread.
	 */
	private boolean mIsGameRunning = true;

	/**
	 * Runs each frame after the physics world: pools first, then the texts, then only those of the
	 * five drinks that are activated.
	 */
	IUpdateHandler mIUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			mBallPool.onUpdate(pSecondsElapsed);
			mDrinkPool.onUpdate(pSecondsElapsed);
			mLevelText.onUpdate(pSecondsElapsed);
			mScoreText.onUpdate(pSecondsElapsed);
			mScoreByDrinkText.onUpdate(pSecondsElapsed);
			for (int i = 0; i < 5; i++) {
				if (mGameHelper.getDrink(i).isActivate()) {
					mGameHelper.getDrink(i).onUpdate(pSecondsElapsed);
				}
			}
		}
	};
	/**
	 * Keeps checkGameOver from posting the end dialog again; it is set inside the UI runnable and
	 * cleared by restartGame.
	 */
	boolean mIsGameEndDialogShowing = false;

	@Override
	public void loadResources() {
		// unloadResources releases the same eight assets, so both lists must change together.
		mResourceManager.loadBackground();
		mResourceManager.loadVerreTexture();
		mResourceManager.loadBallTexture();
		mResourceManager.loadTableTexture();
		mResourceManager.loadGroundTexture();
		mResourceManager.loadStructureTexture();
		mResourceManager.loadGateTexture();
		mResourceManager.loadPauseFont();
	}

	@Override
	public void unloadResources() {
		mResourceManager.unloadBackground();
		mResourceManager.unloadVerreTexture();
		mResourceManager.unloadBallTexture();
		mResourceManager.unloadTableTexture();
		mResourceManager.unloadGroundTexture();
		mResourceManager.unloadStructureTexture();
		mResourceManager.unloadGateTexture();
		mResourceManager.unloadPauseFont();
	}

	@Override
	public void create() {
		mPhysicsEditorLoader = new PhysicsEditorLoader();
		mPhysicsEditorLoader.setAssetBasePath("xml/");
		// 50 fixed steps per second, at most one step per engine update, gravity of 19.6133 (twice
		// 9.80665) toward positive y, which points down the screen, no body sleeping, and 8
		// velocity and 4 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(50, 1, new Vector2(0,
				19.6133f), false, 8, 4);

		mPhysicsWorld.setContactListener(createContactListener());
		mBallPool = new BallPool(this, mPhysicsWorld, mPhysicsEditorLoader);
		mDrinkPool = new DrinkPool(this, mPhysicsWorld, mPhysicsEditorLoader);
		// Reset before the builders run so the drinks and balls they add start from an empty
		// helper.
		mGameHelper.reset();
		// Order matters: structure, text, drinks, balls and gate take their positions from the
		// table and structure sprites, and loadPhysics binds bodies to sprites that must already
		// exist.
		initBackground();
		createTable();
		createGround();
		createStructure();
		createText();
		createVerre();
		createBall();
		createGate();
		loadPhysics();

		registerUpdateHandler(mPhysicsWorld);
		registerUpdateHandler(mIUpdateHandler);
		// Started last, because the thread reads drinks and balls that the builders above have
		// just added.
		runCheckBalls();
	}

	private void initBackground() {
		mBackgroundSprite = new Sprite(0, 0, mResourceManager.mBackgroundTexture,
				mResourceManager.mVbom);
		setBackground(new SpriteBackground(mBackgroundSprite));
	}

	private void createTable() {
		mTableSprite = new Sprite(
				65,
				25,
				mResourceManager.mTableTextureRegion,
				mResourceManager.mVbom);
		attachChild(mTableSprite);
	}

	private void createGround() {
		mGroundSprite = new Sprite(
				-70, 425,
				mResourceManager.mGroundTextureRegion,
				mResourceManager.mVbom);
		attachChild(mGroundSprite);
	}

	private void createStructure() {
		// Both halves sit 7 below the table's top; the right half starts 3 short of the left
		// half's width, so the two overlap slightly.
		mStructureLeftSprite = new Sprite(
				mTableSprite.getX(), mTableSprite.getY() + 7,
				mResourceManager.mStructureLeftTextureRegion,
				mResourceManager.mVbom);

		mStructureRightSprite = new Sprite(
				mTableSprite.getX() + mStructureLeftSprite.getWidth() - 3,
				mTableSprite.getY() + 7,
				mResourceManager.mStructureRightTextureRegion,
				mResourceManager.mVbom);

		attachChild(mStructureLeftSprite);
		attachChild(mStructureRightSprite);
	}

	private void createVerre() {
		// lim top
		float topTable = mTableSprite.getY() + 22;
		float leftTable = mTableSprite.getX() + 20;
		float bottomTable = mTableSprite.getY() + mTableSprite.getHeight() - 30;
		float rightTable = mTableSprite.getX() + mTableSprite.getWidth() - 25;
		float enterX = mTableSprite.getX() + mTableSprite.getWidth() + 50;
		// All five drinks start at the same spot, 60 right of the table's edge at its bottom;
		// setPositionRef gives each the table bounds and an offset of i * 12, that is 0, 12, 24,
		// 36 and 48.
		for (int i = 0; i < 5; i++) {

			float x = mTableSprite.getX() + mTableSprite.getWidth() + 60;
			float y = mTableSprite.getY() + mTableSprite.getHeight();
			Drink drink = new Drink(x, y);
			drink.setDrinkNumber(i);
			drink.setPositionRef(enterX, topTable, leftTable, bottomTable, rightTable,
					i * 12);
			mGameHelper.addDrink(drink);
			mDrinkPool.addToWorld(drink);
		}
		// Called once after the loop, not once per drink.
		mGameHelper.incrementDrinkCountAvailable();
	}

	private void createGate() {
		// Both gate sprites share this spot, 25.5 left of the left structure's right edge and 12
		// above its bottom; only the closed one starts visible.
		float x = mStructureLeftSprite.getX() + mStructureLeftSprite.getWidth()
				- 25.5f;
		float y = mStructureLeftSprite.getY()
				+ mStructureLeftSprite.getHeight() - 12;

		mGateClosedSprite = new Sprite(
				x,
				y,
				mResourceManager.mGateClosedTextureRegion,
				mResourceManager.mVbom);

		attachChild(mGateClosedSprite);

		mGateOpenedSprite = new Sprite(
				x,
				y,
				mResourceManager.mGateOpenedTextureRegion,
				mResourceManager.mVbom);

		attachChild(mGateOpenedSprite);
		mGateOpenedSprite.setVisible(false);
	}

	private void openGate() {
		mGateOpenedSprite.setVisible(true);
		mGateClosedSprite.setVisible(false);
		// An inactive body takes part in no collisions, so balls fall through the gap while the
		// gate is open.
		mGateBody.setActive(false);
	}

	private void closeGate() {
		mGateOpenedSprite.setVisible(false);
		mGateClosedSprite.setVisible(true);
		mGateBody.setActive(true);
	}

	private void createText() {
		mLevelText = new LevelText(this);
		// Level and score texts are centred on the table's middle; the score sits 30 below the
		// level text, and the pause button (offset 165) and the per-drink score (offset 80) are
		// measured from the same structure bottom.
		float x = mTableSprite.getX() + (mTableSprite.getWidth() / 2);
		float y = mStructureLeftSprite.getY()
				+ mStructureLeftSprite.getHeight();
		mLevelText.setPosition(x, y);
		mScoreText = new ScoreText(this);
		y = y + mLevelText.getHeight() + 30;
		mScoreText.setPosition(x, y);

		mPauseSprite = new Sprite(0, 0, mResourceManager.mPauseTextureRegion,
				mResourceManager.mVbom);

		x = mTableSprite.getX() + mTableSprite.getWidth() / 2
				- mPauseSprite.getWidth() / 2;
		y = mStructureLeftSprite.getY() + mStructureLeftSprite.getHeight()
				+ mLevelText.getHeight() + mScoreText.getHeight() + 165;
		mPauseSprite.setScale(0.8f);
		mPauseSprite.setPosition(x, y);
		mPauseSprite.setColor(0.75f, 0.75f, 0.75f);
		attachChild(mPauseSprite);

		mScoreByDrinkText = new ScoreByDrinkText(this);
		x = mTableSprite.getX() + mTableSprite.getWidth() / 2;
		y = mStructureLeftSprite.getY() + mStructureLeftSprite.getHeight()
				+ mLevelText.getHeight() + mScoreText.getHeight() + 80;
		mScoreByDrinkText.setPosition(x, y);
	}

	/**
	 * Lays out three grids of five columns 9.6 apart and rows 10 apart: 40 balls in the left
	 * structure (numbers 0 to 39), 40 in the right (40 to 79) and 20 below the right (80 to 99),
	 * for 100 in all.
	 */
	private void createBall() {
		float x = mStructureLeftSprite.getX() + 61;
		float y = mStructureLeftSprite.getY() + 65;
		int indexBall = 0;

		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 5; col++) {
				Ball ball = new Ball(x, y);
				ball.setBallNumber(indexBall);
				mGameHelper.addBall(ball);
				mBallPool.addToWorld(ball);
				x += 9.6f;
				indexBall++;
			}
			x = mStructureLeftSprite.getX() + 61;
			y += 10;
		}

		x = mStructureRightSprite.getX() + 53.5f;
		y = mStructureRightSprite.getY() + 65;
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 5; col++) {
				Ball ball = new Ball(x, y);
				ball.setBallNumber(indexBall);
				mGameHelper.addBall(ball);
				mBallPool.addToWorld(ball);
				x += 9.6f;
				indexBall++;
			}
			x = mStructureRightSprite.getX() + 53.5f;
			y += 10;
		}

		x = mStructureRightSprite.getX() - 19;
		y = mStructureRightSprite.getY() + 90;
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 5; col++) {
				Ball ball = new Ball(x, y);
				ball.setBallNumber(indexBall);
				// Only this lowest group, balls 80 to 99, starts activated; preSolve activates the
				// rest one at a time as balls are lost.
				ball.setActivate(true);
				mGameHelper.addBall(ball);
				mBallPool.addToWorld(ball);
				x += 9.6f;
				indexBall++;
			}
			x = mStructureRightSprite.getX() - 19;
			y += 10;
		}
	}

	/**
	 * Shows the end dialog only once the game has stopped and no end dialog is up; when the score
	 * beats the stored best, it uploads the score and stores it together with the level.
	 */
	private synchronized void checkGameOver() {
		if (!mIsGameRunning && !mIsGameEndDialogShowing)
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Save best score
					if (mActivity.mSharePref
							.getScoreGoogle(R.string.leaderboard_best_score) < mGameHelper.getScore()) {
						mActivity.uploadBestScore(mGameHelper.getScore());
						mActivity.mSharePref.setScoreGoogle(
								R.string.leaderboard_best_score,
								mGameHelper.getScore());
						mActivity.mSharePref.setScoreGoogle(
								1,
								mGameHelper.getLevel());
					}
					mIsGameEndDialogShowing = true;
					mActivity.showGameEndDialog(GameScene.this);
				}
			});
	}

	// Run check balls when they reach drinks
	private void runCheckBalls() {
		// One checking thread per game; it exits when mIsGameRunning turns false.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (mIsGameRunning) {
					try {
						Thread.sleep(350);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// A game quit during the sleep is not checked again.
					if (!mIsGameRunning)
						break;
					// check balls
					updateBall();

					// if all balls are lost or no drink is left, game over
					if (mGameHelper.getBallCountLost() == 100
							|| mGameHelper.getDrinkCountAvailable() == 0) {
						// When the drinks run out, drink animations are frozen and pausing
						// disabled, then the thread waits one second before ending the game.
						if (mGameHelper.getDrinkCountAvailable() == 0) {
							// Stop animation for all Drinks
							for (int i = 0; i < 5; i++) {
								mGameHelper.getDrink(i).getSprite()
										.clearEntityModifiers();
							}
							canPauseGame = false;
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						mIsGameRunning = false;
						checkGameOver();
					}
				}
			}
		}).start();
	}

	// check balls which hits drinks
	private synchronized void updateBall() {
		if (mGameHelper.getListOfDrinks().size() == 0)
			return;
		for (int i = 0; i < 5; i++) {
			Drink drink = mGameHelper.getDrink(i);
			if (!drink.isActivate())
				continue;
			for (int j = 0; j < mGameHelper.sizeOfBallToCheck(); j++) {
				Ball ball = mGameHelper.getBallToCheck(j);
				if (drink.getSprite().collidesWith(ball.getSprite())) {
					// mListBallInDrink makes each ball count once per drink. A drink whose bonus
					// is not 1 recolours the ball and sets its bonus; a bonus-1 drink leaves the
					// ball as it is and shows grey, and either way the ball's current bonus is
					// added.
					if (!drink.mListBallInDrink.contains(ball)) {
						if (drink.getBonus() != 1) {
							ball.setBonus(drink.getBonus());
							ball.setColor(drink.getColor());
							ball.getSprite().setColor(ball.getColor());
							mGameHelper.setScoreByDrinkColor(drink.getColor());

						} else {
							mGameHelper.setScoreByDrinkColor(new Color(
									0.78f, 0.78f, 0.78f));
						}
						// Update score text
						mGameHelper.setScoreByDrink(ball.getBonus());
						drink.addBallIntoDrink(ball);
					}
				} else {
					// A ball that leaves a drink only loses its bonus once the drink's sprite is
					// more than 100 below the table's top; it then turns dark orange and its bonus
					// is subtracted.
					if (drink.getSprite().getY() > mTableSprite.getY() + 100)
						if (!drink.getSprite().collidesWith(
								ball.getSprite())) {
							if (drink.mListBallInDrink.contains(ball)) {
								drink.removeBallToDrink(ball);
								ball.setColor(Color.ORANGE_DARK);
								ball.getSprite().setColor(
										ball.getColor());
								mGameHelper.setScoreByDrink(-ball.getBonus());
							}
						}
				}
			}
		}
	}

	private ContactListener createContactListener() {
		return new ContactListener() {

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			// Acts on contacts between a ball and the catch floor, in either fixture order. The
			// activation check counts a ball once even if it touches the floor over several steps;
			// the ball at the helper's index is then activated, unless the index is negative.
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				Object[] userData = { contact.getFixtureA().getBody().getUserData(),
						contact.getFixtureB().getBody().getUserData() };

				if (userData[0] instanceof Ball && userData[1] instanceof GroundUserData
						|| userData[1] instanceof Ball
						&& userData[0] instanceof GroundUserData) {
					for (Object obj : userData) {
						if (obj instanceof Ball) {
							Ball ball = (Ball) obj;
							if (ball.isActivate()) {
								// Increment ball count lost
								mGameHelper.incrementBallCountLost();

								ball.setActivate(false);

								mBallPool.removeFromWorld(ball);

								if (mGameHelper.getBallCountIndex() >= 0) {
									Ball ball1 = mGameHelper
											.getBall(mGameHelper
													.getBallCountIndex());
									ball1.setActivate(true);
									mBallPool.addToWorld(ball1);
								}
							}
						}
					}
				}
			}

			@Override
			public void beginContact(Contact contact) {
			}
		};
	}

	private void loadPhysics() {
		// The static bodies and the catch floor stay in the world; a restart builds none again.
		if (mGroundBody != null)
			return;
		try {
			// The loader is reset after each file so getBody("gate") finds the gate body rather
			// than one from an earlier file.
			mPhysicsEditorLoader.load(mGameActivity, mPhysicsWorld,
					"ground.xml", mGroundSprite, false, false);
			mPhysicsEditorLoader.reset();

			mPhysicsEditorLoader.load(
					mGameActivity,
					mPhysicsWorld,
					"structure_left.xml",
					mStructureLeftSprite, false, false);
			mPhysicsEditorLoader.reset();

			mPhysicsEditorLoader.load(mGameActivity, mPhysicsWorld,
					"structure_right.xml", mStructureRightSprite, false,
					false);
			mPhysicsEditorLoader.reset();

			if (mGateBody == null) {
				mPhysicsEditorLoader.load(mGameActivity, mPhysicsWorld,
						"gate.xml", mGateClosedSprite, false, false);
				mGateBody = mPhysicsEditorLoader.getBody("gate");
				mPhysicsEditorLoader.reset();
			}

		} catch (IOException e) {
			// An IOException is printed, and the catch floor is still built.
			e.printStackTrace();
		}

		// The floor is 20000 wide, from x -10000, and 100 tall, with its top 100 below the ground
		// sprite; its fixture has density 0, elasticity 0.5 and friction 0.5.
		final Rectangle ground = new Rectangle(-10000, mGroundSprite.getY()
				+ mGroundSprite.getHeight() + 100, 20000, 100,
				mResourceManager.mVbom);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.5f, 0.5f);
		mGroundBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		mGroundBody.setUserData(new GroundUserData());
		attachChild(ground);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Verification du toucher
		if (canPauseGame
				&& mPauseSprite.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
			if (pSceneTouchEvent.isActionDown()) {
				mPauseSprite.setColor(0.96f, 0.58f, 0.11f);
				mActivity.showPauseDialog(this);
			} else if (pSceneTouchEvent.isActionUp()) {
				closeGate();
			} else {
				mPauseSprite.setColor(0.75f, 0.75f, 0.75f);
			}
		} else {
			mPauseSprite.setColor(0.75f, 0.75f, 0.75f);
			if (pSceneTouchEvent.isActionDown()) {
				openGate();
			} else if (pSceneTouchEvent.isActionUp()) {
				closeGate();
			}
		}

		return true;
	}

	/**
	 * Ends this game's checking loop with the scene.
	 */
	@Override
	public void destroy() {
		mIsGameRunning = false;
	}

	@Override
	public void onBackKeyPressed() {
		mActivity.showPauseDialog(this);
	}

	@Override
	public void onPause() {
		// Shows the dialog only while the checking loop runs.
		if (mIsGameRunning)
			mActivity.showPauseDialog(this);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSceneSetted() {
	}

	@Override
	public void onPauseDialogDismiss() {
		setIgnoreUpdate(false);
	}

	@Override
	public void onRestartGame() {
		restartGame();
	}

	/**
	 * Drinks and balls still in the world are removed through their pools and the rest are only
	 * detached; this walks the helper's lists, so it must run before mGameHelper.reset().
	 * loadPhysics then returns early because the floor already exists.
	 */
	private synchronized void restartGame() {
		mScoreByDrinkText.hide();
		for (int i = 0; i < 5; i++) {
			mGameHelper.getDrink(i).getSprite().clearEntityModifiers();
			if (mGameHelper.getDrink(i).isAddedToWorld())
				mDrinkPool.removeFromWorld(mGameHelper.getDrink(i));
			else
				mGameHelper.getDrink(i).getSprite().detachSelf();
		}
		// Matches the 100 balls that createBall builds.
		for (int i = 0; i < 100; i++) {
			if (mGameHelper.getBall(i).isAddedToWorld())
				mBallPool.removeFromWorld(mGameHelper.getBall(i));
			else {
				mGameHelper.getBall(i).getSprite().detachSelf();
			}
		}
		mGameHelper.reset();
		createVerre();
		createBall();
		loadPhysics();
		mIsGameRunning = true;
		// mIsGameRunning is set first so the new thread does not exit at once.
		runCheckBalls();
		canPauseGame = true;
		mIsGameEndDialogShowing = false;
	}

	@Override
	public void onSettings() {
		mActivity.showSettingsDialog();
	}

	@Override
	public void onAchievements() {
		mActivity.showAchievements();
	}

	@Override
	public void onPodium() {
		mActivity.showPodium();
	}

	/**
	 * Ends this game's checking loop, so the quit game neither scores nor ends on a closed activity.
	 */
	@Override
	public synchronized void onQuit() {
		mIsGameRunning = false;
	}
}
