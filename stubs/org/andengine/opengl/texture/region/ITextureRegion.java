// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.opengl.texture.region;

/**
 * Stands in for AndEngine's ITextureRegion.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
