/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture;

/** No GPU here: textures are not tracked. */
public class TextureManager {
}
