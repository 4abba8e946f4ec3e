/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Sized from its texture region, that is from the asset image. */
public class Sprite extends RectangularShape {

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
