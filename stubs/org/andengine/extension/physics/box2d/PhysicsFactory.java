/* Stand-in for AndEngine's Box2D extension (stubs/), over the real gdx-box2d. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Bodies are placed at their shape's centre, in metres. */
public class PhysicsFactory {

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxPolygonShape = new PolygonShape();
		// Uses the shape's unscaled width and height and the fixed default ratio, while
		// AndEngine's factory also has overloads that take another pixel-to-metre ratio.
		boxPolygonShape.setAsBox(pAreaShape.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				pAreaShape.getHeight() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pAreaShape, pBodyType, pFixtureDef, boxPolygonShape);
	}

	/** pVertices are in metres, relative to the shape's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
			final Vector2[] pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(pVertices);
		return createBody(pPhysicsWorld, pAreaShape, pBodyType, pFixtureDef, polygonShape);
	}

	public static Body createBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
			final BodyDef.BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// Centres the body on the shape's own x, y plus half its size, while AndEngine places it
		// at the shape's scene centre.
		bodyDef.position.set((pAreaShape.getX() + pAreaShape.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				(pAreaShape.getY() + pAreaShape.getHeight() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = pAreaShape.getRotation() * MathUtils.degreesToRadians;
		return pPhysicsWorld.createBody(bodyDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final PolygonShape pPolygonShape) {
		final Body body = createBody(pPhysicsWorld, pAreaShape, pBodyType);
		pFixtureDef.shape = pPolygonShape;
		body.createFixture(pFixtureDef);
		pPolygonShape.dispose();
		return body;
	}
}
