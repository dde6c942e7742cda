package org.andengine.opengl.font;

/**
 * Stands in for AndEngine's FontManager. Nothing is drawn, so it holds nothing.
 */
public class FontManager {
}
