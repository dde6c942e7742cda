// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.opengl.texture;

/**
 * Stands in for AndEngine's ITexture.
 */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	/**
	 * Would hand the texture to the renderer; there is none here.
	 */
	public void load();
}
