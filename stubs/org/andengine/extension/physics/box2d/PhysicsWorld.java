/* Stand-in for AndEngine's Box2D extension (stubs/), over the real gdx-box2d. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/** Steps a Box2D world on each update, then lets the connectors move their shapes. */
public class PhysicsWorld implements IUpdateHandler {

	static {
		// Loads libGDX's gdx-box2d native library, while AndEngine's extension loads its own
		// bundled Box2D library.
		new SharedLibraryLoader().load("gdx-box2d");
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final List<PhysicsConnector> mPhysicsConnectors = new CopyOnWriteArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public Body createBody(final BodyDef pDefinition) {
		return mWorld.createBody(pDefinition);
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Only steps the world and moves the connectors, while AndEngine's PhysicsWorld first runs
		// any runnables posted to it.
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		updatePhysicsConnectors();
	}

	protected void updatePhysicsConnectors() {
		for (final PhysicsConnector physicsConnector : mPhysicsConnectors) {
			physicsConnector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}
}
