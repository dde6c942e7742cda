// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity;

import org.andengine.util.color.Color;

/**
 * Stands in for AndEngine's IEntity, with the members that menus, the level loader and the
 * engine use through it.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);

	public void setColor(final Color pColor);

	public void attachChild(final IEntity pEntity);

	public void onUpdate(final float pSecondsElapsed);
}
