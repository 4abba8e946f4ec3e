/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {

	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1, null);
	}
}
