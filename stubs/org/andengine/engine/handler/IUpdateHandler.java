// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.engine.handler;

/**
 * Stands in for AndEngine's IUpdateHandler: called on each engine update with the seconds
 * elapsed since the last.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
