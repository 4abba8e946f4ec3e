/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(pEntityModifier);
	}

	public interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
	}
}
