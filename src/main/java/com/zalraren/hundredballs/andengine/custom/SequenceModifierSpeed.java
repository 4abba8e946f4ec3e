/*
 * Runs a sequence of entity modifiers faster or slower by multiplying each frame's elapsed time by
 * the game's speed difficulty before the sequence sees it.
 */
package com.zalraren.hundredballs.andengine.custom;

import com.zalraren.hundredballs.helper.GameHelper;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class SequenceModifierSpeed extends SequenceEntityModifier {

	public SequenceModifierSpeed(IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		super(pEntityModifiers);
	}

	// Scales elapsed time by the current difficulty speed
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// Example: a factor of 1.5 and a 0.02 s frame advance the sequence by 0.03 s; a factor of
		// 0 freezes it.
		return super.onUpdate(GameHelper.getInstance().getSpeedDifficulty() * pSecondsElapsed, pItem);
	}
}
