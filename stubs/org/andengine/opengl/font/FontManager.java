/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.font;

/** No GPU here: fonts are not tracked. */
public class FontManager {
}
