/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.opengl.vbo;

/** No GPU buffers here: entities take it as AndEngine's do, nothing is stored. */
public class VertexBufferObjectManager {
}
