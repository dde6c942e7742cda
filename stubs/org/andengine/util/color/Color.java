// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.util.color;

/**
 * Stands in for AndEngine's Color: red, green and blue from 0 to 1.
 */
public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);

	public static final int WHITE_ARGB_PACKED_INT = Color.WHITE.getARGBPackedInt();

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return 0xFF000000 | Math.round(this.mRed * 255) << 16 | Math.round(this.mGreen * 255) << 8 | Math.round(this.mBlue * 255);
	}
}
