/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity.shape;

/** A shape with a size, which physics bodies can follow. */
public interface IAreaShape {

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
