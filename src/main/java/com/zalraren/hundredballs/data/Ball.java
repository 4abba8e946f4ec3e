/*
 * Represents one pooled ball as a sprite plus, while activated, a Box2D body built from a fixed
 * octagon. The pool drives it through onAddToWorld and onRecycle. The sprite is attached at most
 * once, and the dynamic body, physics connector and GameHelper check-list entry are created only
 * if setActivate(true) ran before onAddToWorld. Every true activation lowers GameHelper's ball
 * count index, and removal does not restore it.
 */
package com.zalraren.hundredballs.data;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.zalraren.hundredballs.andengine.pool.PoolEntity;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.helper.GameHelper;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.color.Color;

public class Ball extends PoolEntity {

	/**
	 * Shared by every ball: density 1, elasticity 0, so no bounce, and friction 0.5, in
	 * createFixtureDef's argument order.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 0.5f);
	private ResourceManager mResourceManager;

	private Sprite mSprite;
	private Body mBody;
	private int mBonus;
	private float mX;
	private float mY;
	private int mBallNumber;
	private boolean mIsActivate;
	private Color mColor;

	public Ball(float x, float y) {
		mResourceManager = ResourceManager.getInstance();
		mX = x;
		mY = y;
		// Starting inactive leaves GameHelper's counter untouched, because only a true argument
		// decrements it.
		setActivate(false);
		setColor(Color.ORANGE_DARK);
		setBonus(1);
		// Must follow setColor, because createSprite tints the new sprite with getColor().
		createSprite();
	}

	public int getBallNumber() {
		return mBallNumber;
	}

	public void setBallNumber(int ballNumber) {
		mBallNumber = ballNumber;
	}

	public int getBonus() {
		return mBonus;
	}

	public void setBonus(int bonus) {
		mBonus = bonus;
	}

	public synchronized void createSprite() {
		Sprite sprite = new Sprite(mX, mY, mResourceManager.mBallTextureRegion, mResourceManager.mVbom);
		sprite.setColor(getColor());
		setSprite(sprite);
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

	public boolean isActivate() {
		return mIsActivate;
	}

	public void setActivate(boolean isActivate) {
		mIsActivate = isActivate;
		// Every call with true decrements, even on a ball that is already active; for example, two
		// true calls lower the index by two.
		if (mIsActivate) {
			GameHelper.getInstance().decrementBallCountIndex();
		}
	}

	public Color getColor() {
		return mColor;
	}

	public void setColor(Color color) {
		mColor = color;
	}

	@Override
	public synchronized void onAddToWorld() {
		// The sprite may still be attached from an earlier add, so it is attached only when it has
		// no parent.
		if (!getSprite().hasParent()) {
			getScene().attachChild(getSprite());
		}
		// An inactive ball is shown without physics: no body, connector or check-list entry is
		// created, and it is not marked as added.
		if (isActivate()) {
			final Body body = createOctagonBody(getPhysicsWorld(), getSprite(), BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			body.setUserData(this);
			setBody(body);

			// The two true flags make the connector copy both position and rotation from the body
			// to the sprite.
			setPhysicsConnector(new PhysicsConnector(getSprite(), getBody(), true, true));
			getPhysicsWorld().registerPhysicsConnector(getPhysicsConnector());
			setAddedToWorld(true);
			GameHelper.getInstance().addBallToCheck(this);
		}
	}

	@Override
	public synchronized void onRemoveFromWorld() {
		try {
			// The body is null for a ball that was never activated, and then only the sprite is
			// detached.
			if (getBody() != null) {
				getBody().setActive(false);
				getBody().setAwake(false);
				getBody().setBullet(false);
				// The connector is unregistered before the body is destroyed, so it stops reading
				// from that body first.
				getPhysicsWorld().unregisterPhysicsConnector(getPhysicsConnector());
				getPhysicsWorld().destroyBody(getBody());
			}
			getSprite().detachSelf();
			// Clearing activation here does not give back the ball count index taken on
			// activation.
			setActivate(false);
			setAddedToWorld(false);
			GameHelper.getInstance().removeBallToCheck(this);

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

	// Octagonal body approximating the round ball
	private static synchronized Body createOctagonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		// Eight vertices symmetric about the origin, each at ±0.109375 on one axis and ±0.046875
		// on the other, listed counter-clockwise in a y-up frame as Box2D polygons need. Static
		// synchronized, so body creation is serialized across all balls.
		final Vector2[] vertices = { new Vector2(0.046875f, -0.109375f), new Vector2(0.109375f, -0.046875f),
				new Vector2(0.109375f, 0.046875f), new Vector2(0.046875f, 0.109375f),
				new Vector2(-0.046875f, 0.109375f), new Vector2(-0.109375f, 0.046875f),
				new Vector2(-0.109375f, -0.046875f), new Vector2(-0.046875f, -0.109375f), };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
	}
}
