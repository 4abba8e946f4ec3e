/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Advances the modifier and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
