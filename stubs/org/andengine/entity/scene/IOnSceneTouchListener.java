// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for AndEngine's IOnSceneTouchListener.
 */
public interface IOnSceneTouchListener {
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
}
