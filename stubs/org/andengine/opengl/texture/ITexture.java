/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture;

/** No GPU here: loading a texture keeps nothing. */
public interface ITexture {

	void load();

	void unload();
}
