/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public class DelayModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
	}
}
