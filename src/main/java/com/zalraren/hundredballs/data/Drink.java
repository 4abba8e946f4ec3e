/*
 * Drives one pooled drink around a rectangular circuit on the table and decides after each lap
 * whether it stays in play, using GameHelper for speed, bonuses, drink counts and level.
 * setPositionRef must supply the entry point, table edges and delay before the first onAddToWorld,
 * because that call builds every movement from those fields. The entry waits, loads the physics
 * body, then moves in along the bottom. Balls listed in mListBallInDrink are lifted with the
 * drink. A drink holding none when its climb starts is handed to physics and stops looping.
 */
package com.zalraren.hundredballs.data;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.zalraren.hundredballs.andengine.custom.DrinkLoopEntityModifier;
import com.zalraren.hundredballs.andengine.custom.MoveBallBodyUpModifier;
import com.zalraren.hundredballs.andengine.custom.MoveBodyModifier;
import com.zalraren.hundredballs.andengine.custom.MoveBodyUpModifier;
import com.zalraren.hundredballs.andengine.custom.RotationBodyModifier;
import com.zalraren.hundredballs.andengine.custom.SequenceModifierSpeed;
import com.zalraren.hundredballs.andengine.pool.PoolEntity;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.text.BonusDrinkText;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.helper.MusicHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class Drink extends PoolEntity implements IUpdateHandler {

	private ResourceManager mResourceManager;
	private GameHelper mGameHelper;

	private Sprite mSprite;
	private Body mBody;
	private BonusDrinkText mBonusDrinkText;
	private int mBonus;
	private float mX;
	private float mY;
	/**
	 * These position fields are set only by setPositionRef and are read when the movement
	 * modifiers are built.
	 */
	private float mEnterX;
	private float mTopTable;
	private float mLeftTable;
	private float mRightTable;
	private float mBottomTable;
	private float mDelayTime;
	private int mDrinkNumber;
	/**
	 * mIsActivate marks the drink as looping in play; mIsBodyActivate tells onAddToWorld whether
	 * to load the physics body.
	 */
	private boolean mIsActivate;
	private boolean mIsBodyActivate;
	/**
	 * Raised by every setBonus call, including the constructor's; only setBonusUpdate callers
	 * lower it.
	 */
	private boolean mIsBonusUpdate;
	private Color mColor;

	/**
	 * Balls currently carried. addBallIntoDrink does not check for duplicates, and
	 * removeBallToDrink drops only the first match. The list is emptied after every pass along the
	 * top.
	 */
	public ArrayList<Ball> mListBallInDrink;

	public Drink(float x, float y) {
		mResourceManager = ResourceManager.getInstance();
		mGameHelper = GameHelper.getInstance();
		mX = x;
		mY = y;
		// The body stays unbuilt until the entry delay ends, so the pool's first onAddToWorld only
		// attaches the sprite.
		setBodyActivate(false);
		setColor(Color.WHITE);
		// Also raises the bonus-update flag, so a new drink starts with it set.
		setBonus(1);
		mListBallInDrink = new ArrayList<Ball>();
		createSprite(mX, mY);
	}

	/**
	 * Must run before the first onAddToWorld. The parameters put bottomTable before rightTable,
	 * unlike the field order.
	 */
	public void setPositionRef(float enterX, float topTable, float leftTable, float bottomTable, float rightTable, float delayTime) {
		mEnterX = enterX;
		mTopTable = topTable;
		mLeftTable = leftTable;
		mRightTable = rightTable;
		mBottomTable = bottomTable;
		mDelayTime = delayTime;
	}

	public int getDrinkNumber() {
		return mDrinkNumber;
	}

	public void setDrinkNumber(int drinkNumber) {
		mDrinkNumber = drinkNumber;
	}

	public void addBallIntoDrink(Ball ball) {
		mListBallInDrink.add(ball);
	}

	public void removeBallToDrink(Ball ball) {
		if (mListBallInDrink.contains(ball)) {
			mListBallInDrink.remove(ball);
		}
	}

	public void clearAllBallIntoDrink() {
		mListBallInDrink.clear();
	}

	public int getBonus() {
		return mBonus;
	}

	public void setBonus(int bonus) {
		mBonus = bonus;
		setBonusUpdate(true);
	}

	public Sprite createSprite(float x, float y) {
		Sprite sprite = new Sprite(x, y, mResourceManager.mDrinkTextureRegion, mResourceManager.mVbom);
		setSprite(sprite);

		mBonusDrinkText = new BonusDrinkText(this);
		// Centers the bonus text horizontally, 8 units short of the sprite's height; it is not
		// attached to anything here.
		mBonusDrinkText.setPosition(sprite.getWidth() / 2, sprite.getHeight() - 8.0f);
		return sprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}

	public void setSprite(Sprite sprite) {
		mSprite = sprite;
	}

	public Body getBody() {
		return mBody;
	}

	public void setBody(Body body) {
		mBody = body;
	}

	public BonusDrinkText getBonusText() {
		return mBonusDrinkText;
	}

	public boolean isBonusUpdate() {
		return mIsBonusUpdate;
	}

	public void setBonusUpdate(boolean isBonusUpdate) {
		mIsBonusUpdate = isBonusUpdate;
	}

	public boolean isActivate() {
		return mIsActivate;
	}

	public void setActivate(boolean isActivate) {
		mIsActivate = isActivate;
	}

	public boolean isBodyActivate() {
		return mIsBodyActivate;
	}

	public void setBodyActivate(boolean isActivate) {
		mIsBodyActivate = isActivate;
	}

	public Color getColor() {
		return mColor;
	}

	public void setColor(Color color) {
		mColor = color;
	}

	@Override
	public void onAddToWorld() {
		if (!getSprite().hasParent()) {
			getScene().attachChild(getSprite());
			// The entry and loop movements are registered only on this first attachment. The later
			// call from the delay listener therefore does not stack a second copy.
			getSprite().registerEntityModifier(new SequenceModifierSpeed(getEnterMouvement(), getLoopMouvement()));
		}
		// False on the pool's first call and true on the call from the entry delay's finish
		// listener, so the body is loaded only then.
		if (isBodyActivate()) {
			try {
				// Loads the shape from the verre.xml asset onto the sprite. The body is fetched by
				// the name "verre" before the loader is reset.
				getPhysicsEditorLoader().load(mResourceManager.mActivity, getPhysicsWorld(), "verre.xml", getSprite(), true, true);
				final Body body = getPhysicsEditorLoader().getBody("verre");
				body.setUserData(this);
				setBody(body);
				getPhysicsEditorLoader().reset();
			} catch (final IOException e) {
				e.printStackTrace();
			}

			// The connector copies both position and rotation from the body to the sprite.
			setPhysicsConnector(new PhysicsConnector(getSprite(), getBody(), true, true));
			getPhysicsWorld().registerPhysicsConnector(getPhysicsConnector());
			setAddedToWorld(true);
		}
	}

	@Override
	public synchronized void onRemoveFromWorld() {
		try {
			// Null when the drink is recycled before its entry delay has loaded a body.
			if (getBody() != null) {
				getBody().setActive(false);
				getBody().setAwake(false);
				getBody().setBullet(false);
				getPhysicsWorld().unregisterPhysicsConnector(getPhysicsConnector());
				getPhysicsWorld().destroyBody(getBody());
			}
			getSprite().detachSelf();
			// Only mIsActivate is cleared here; mIsBodyActivate keeps its value.
			setActivate(false);
			setAddedToWorld(false);
		} catch (final Exception e) {
			Log.e("Bullet", "Recycle Exception", e);
		} catch (final Error err) {
			Log.e("Bullet", "Recycle Error", err);
		}
	}

	@Override
	public void onRecycle() {
		onRemoveFromWorld();
	}

	@Override
	public void reset() {

	}

	/**
	 * Builds the one-off entry movement: wait mDelayTime, switch physics and play on, then move
	 * in.
	 */
	private synchronized SequenceEntityModifier getEnterMouvement() {
		final DelayModifier delayModifier = new DelayModifier(mDelayTime, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The body flag must be set before calling onAddToWorld so that this second call
				// loads the body. Because the sprite already has a parent, no new modifiers are
				// registered.
				setBodyActivate(true);
				setActivate(true);
				onAddToWorld();
				// Drink number 0 is never counted; for example, drinks 0 to 4 entering give four
				// increments.
				if (getDrinkNumber() != 0) {
					mGameHelper.incrementDrinkCountAvailable();
				}
			}
		});

		// x runs from mEnterX to mRightTable at constant mBottomTable height for a duration of 3.
		// It ends at the bottom-right corner, where the loop's first leg starts.
		final MoveBodyModifier enterModifier = new MoveBodyModifier(3f, mEnterX, mRightTable, mBottomTable, mBottomTable, this);
		return new SequenceEntityModifier(delayModifier, enterModifier);
	}

	public synchronized DrinkLoopEntityModifier getLoopMouvement() {
		// Read once, so every leg of this loop keeps the speed that was current when the drink was
		// first attached.
		float speed = mGameHelper.getSpeed();

		final MoveBodyModifier move1 = new MoveBodyModifier(speed, mLeftTable, mRightTable, mTopTable, mTopTable, this,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// After the top pass the carried list is emptied, so the next climb
						// depends only on balls added after this point.
						clearAllBallIntoDrink();
					}
				});

		// The rotation runs from 0 to 6.3, just over 2π, in parallel with the top pass.
		final RotationBodyModifier rotation = new RotationBodyModifier(speed, 0f, 6.3f, this);
		final ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(move1, rotation);

		final MoveBodyModifier move2 = new MoveBodyModifier(speed, mRightTable, mRightTable, mTopTable, mBottomTable, this,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// nextInt(8)+1 gives an index from 1 to 8, so each lap draws a fresh bonus
						// score and colour at the top of the right side.
						final int index = new Random().nextInt(8) + 1;
						setBonus(mGameHelper.getScoreBonus(index));
						setColor(mGameHelper.getColorBonus(index));
						getSprite().setColor(getColor());
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});

		final MoveBodyModifier move3 = new MoveBodyModifier(speed, mRightTable, mLeftTable, mBottomTable, mBottomTable, this);

		final MoveBodyUpModifier move4 = new MoveBodyUpModifier(speed, mLeftTable, mLeftTable, mBottomTable, mTopTable, this,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// A drink with no ball when the climb starts drops out. Its body becomes
						// dynamic and active so the simulation moves it. Clearing the modifiers
						// stops this loop, and the available count is lowered.
						if (mListBallInDrink.size() == 0) {
							getBody().setType(BodyDef.BodyType.DynamicBody);
							getBody().setActive(true);
							getSprite().clearEntityModifiers();
							setActivate(false);

							mGameHelper.decrementDrinkCountAvailable();

							// If this was the first drink, the lowest-indexed drink among 0 to 4
							// that is still active takes over. This drink already reads inactive,
							// and if none is active the number is left unchanged.
							if (mGameHelper.getFirstDrinkNumber() == getDrinkNumber()) {
								for (int i = 0; i < 5; i++) {
									if (mGameHelper.getDrink(i).isActivate()) {
										mGameHelper.setFirstDrinkNumber(i);
										break;
									}
								}
							}

							MusicHelper.getInstance().playButtonLooseDrink();
						} else {
							for (int i = 0; i < mListBallInDrink.size(); i++) {
								Body body = mListBallInDrink.get(i).getBody();
								Sprite sprite = mListBallInDrink.get(i).getSprite();
								// bottomBall reduces to the ball's current y in pixels (body
								// meters times the ratio). topBall is that y plus mTopTable −
								// mBottomTable; for example, bottom 100, top 400 and a ball at 130
								// give a climb from 130 to 430.
								float bottomBall = mBottomTable - (mBottomTable - body.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
								float topBall = mTopTable - (mBottomTable - body.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
								// x is the same at both ends, so the ball only rises. Speed is
								// read now, not taken from the value captured for this loop.
								MoveBallBodyUpModifier moveBallUp = new MoveBallBodyUpModifier(mGameHelper.getSpeed(), body.getPosition().x
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, body.getPosition().x
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, bottomBall, topBall, body);
								sprite.registerEntityModifier(new SequenceModifierSpeed(moveBallUp));
							}
						}
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// When the climb ends, the body of every carried ball is set active again.
						for (int i = 0; i < mListBallInDrink.size(); i++) {
							mListBallInDrink.get(i).getBody().setActive(true);
						}
					}
				});

		// Legs run in this order, not in declaration order: bottom right to left, left side up,
		// top left to right with the turn, then right side down. Each lap ends at the bottom-right
		// corner.
		final SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(move3, move4, parallelEntityModifier, move2);
		DrinkLoopEntityModifier drinkLoopEntityModifier = new DrinkLoopEntityModifier(sequenceEntityModifier, this);
		drinkLoopEntityModifier.setLoopModifierListener(mLoopListener);
		return drinkLoopEntityModifier;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Forwards each frame's elapsed time to the bonus text.
		mBonusDrinkText.onUpdate(pSecondsElapsed);
	}

	LoopEntityModifier.ILoopEntityModifierListener mLoopListener = new LoopEntityModifier.ILoopEntityModifierListener() {
		public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
		}

		public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {

			// Only the drink recorded as first raises the level and speed at each lap's end, so a
			// lap counts once however many drinks are looping.
			if (mGameHelper.getFirstDrinkNumber() == getDrinkNumber()) {
				mGameHelper.setLevel(mGameHelper.getLevel() + 1);
				mGameHelper.incrementSpeed();
			}
		}
	};
}
