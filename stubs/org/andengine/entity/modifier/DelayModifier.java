// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's DelayModifier: changes nothing for pDuration.
 */
public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onManagedUpdate(final Entity pEntity, final float pPercentageDone) {
	}
}
