package org.andengine.engine.options;

/**
 * Stands in for AndEngine's ScreenOrientation. The manifest fixes each activity's orientation.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
