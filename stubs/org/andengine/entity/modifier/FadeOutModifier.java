/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {

	public FadeOutModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 1, 0, pEntityModifierListener);
	}
}
