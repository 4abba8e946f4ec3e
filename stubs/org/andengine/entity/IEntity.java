/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setX(float pX);

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);
}
