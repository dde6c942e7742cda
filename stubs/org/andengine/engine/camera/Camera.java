// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.engine.camera;

/**
 * Stands in for AndEngine's Camera: the fixed area of the scene that the view shows. It never
 * moves, so only its size is kept.
 */
public class Camera {

	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
