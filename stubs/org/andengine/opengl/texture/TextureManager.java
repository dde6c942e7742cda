package org.andengine.opengl.texture;

/**
 * Stands in for AndEngine's TextureManager. Nothing is drawn, so it holds nothing.
 */
public class TextureManager {
}
