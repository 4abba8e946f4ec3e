/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the scene graph: position (top-left, relative to the parent), rotation in degrees and
 * scale about its centre, colour, visibility, children, modifiers and update handlers. An entity
 * whose updates are ignored runs none of its modifiers, handlers or children.
 */
public class Entity implements IEntity {

	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private Entity mParent;
	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private Color mColor = Color.WHITE;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public Color getColor() {
		return mColor;
	}

	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		setColor(pRed, pGreen, pBlue, mColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		// Replaces the Color object instead of changing it, so a Color read earlier through
		// getColor keeps its old values; AndEngine's Entity sets the new values in its own Color
		// in place.
		mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}

	public void setAlpha(final float pAlpha) {
		setColor(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public synchronized void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		final Entity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public synchronized boolean detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers first (a finished one is dropped), then update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			if (mEntityModifiers.contains(entityModifier)) {
				entityModifier.onUpdate(pSecondsElapsed, this);
				if (entityModifier.isFinished()) {
					mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps a point of this entity (top-left origin) into scene coordinates. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float centerX = getWidth() / 2;
		final float centerY = getHeight() / 2;
		final double radians = Math.toRadians(mRotation);
		final float dx = (pX - centerX) * mScaleX;
		final float dy = (pY - centerY) * mScaleY;
		final float x = (float) (dx * Math.cos(radians) - dy * Math.sin(radians)) + centerX + mX;
		final float y = (float) (dx * Math.sin(radians) + dy * Math.cos(radians)) + centerY + mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}
}
