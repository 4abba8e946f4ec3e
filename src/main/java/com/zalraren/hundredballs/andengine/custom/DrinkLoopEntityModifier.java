package com.zalraren.hundredballs.andengine.custom;

import com.zalraren.hundredballs.data.Drink;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;

/**
 * Endless loop over one lap of a cup round the table; the cup's loop listener is told when each
 * lap starts and ends.
 */
public class DrinkLoopEntityModifier extends LoopEntityModifier {

	/**
	 * The cup whose laps this loop runs. It is public and not final, so any holder of the modifier
	 * can read or replace it.
	 */
	public Drink mDrink;

	public DrinkLoopEntityModifier(final IEntityModifier pEntityModifier, final Drink drink) {
		super(pEntityModifier);
		this.mDrink = drink;
	}
}
