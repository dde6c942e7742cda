// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

/**
 * Stands in for AndEngine's RatioResolutionPolicy: the view takes the largest size of the given
 * ratio that fits the room it is given.
 */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/**
	 * @return the measured width and height.
	 */
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int width = MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if (width < height * this.mRatio) {
			return new int[] {width, Math.round(width / this.mRatio)};
		}
		return new int[] {Math.round(height * this.mRatio), height};
	}
}
