/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

/** Measures text: half the size for a narrow (Latin) character, the full size for others. */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(Typeface pTypeface, float pSize, int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public int getLineHeight() {
		return (int) Math.ceil(mSize * 1.2f);
	}

	public int getStringWidth(String pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += pText.charAt(i) < 0x2E80 ? mSize / 2 : mSize;
		}
		return (int) Math.ceil(width);
	}
}
