// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's IEntityModifier: changes an entity over the engine's updates.
 */
public interface IEntityModifier {
	/**
	 * @return the seconds used, fewer than given once the modifier finishes.
	 */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();

	/**
	 * No caller hands one in, so it has no members here.
	 */
	public interface IEntityModifierListener {
	}
}
