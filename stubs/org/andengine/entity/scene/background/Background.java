// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.scene.background;

/**
 * Stands in for AndEngine's Background: a plain colour, which nothing draws here.
 */
public class Background {

	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
