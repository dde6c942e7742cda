// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.engine.options;

/**
 * Stands in for AndEngine's ScreenOrientation. The manifest fixes each activity's orientation.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
