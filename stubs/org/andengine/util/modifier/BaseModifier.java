/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.modifier;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModifier<T> implements IModifier<T> {

	/**
	 * Only the constructor adds listeners here, whereas AndEngine's BaseModifier also has
	 * addModifierListener and removeModifierListener.
	 */
	private final List<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
	protected boolean mStarted;
	protected boolean mFinished;

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(final T pItem) {
		mStarted = true;
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		mFinished = true;
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
