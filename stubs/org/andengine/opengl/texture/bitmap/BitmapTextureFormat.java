/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888, RGB_565
}
