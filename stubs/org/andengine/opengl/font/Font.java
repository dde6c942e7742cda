// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Stands in for AndEngine's Font: keeps the typeface and size and measures text with them. No
 * glyphs are drawn.
 */
public class Font {

	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColorARGBPackedInt);
	}

	public void load() {
	}

	public float getTextWidth(final CharSequence pText) {
		return this.mPaint.measureText(pText.toString());
	}

	public float getLineHeight() {
		final Paint.FontMetricsInt fontMetrics = this.mPaint.getFontMetricsInt();
		return fontMetrics.descent - fontMetrics.ascent;
	}
}
