package org.andengine.entity.scene.background;

/**
 * Stands in for AndEngine's Background: a plain colour, which nothing draws here.
 */
public class Background {

	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
