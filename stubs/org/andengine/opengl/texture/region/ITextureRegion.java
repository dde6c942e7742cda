package org.andengine.opengl.texture.region;

/**
 * Stands in for AndEngine's ITextureRegion.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
