package org.andengine.entity.scene;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for AndEngine's ITouchArea: an entity that gets the scene's touches inside it.
 */
public interface ITouchArea extends IEntity {
	public boolean contains(final float pX, final float pY);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
