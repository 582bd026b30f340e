/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mMaximumLength;

	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaximumLength) {
		super(pX, pY, pFont, pText);
		mMaximumLength = pMaximumLength;
	}

	/** Like the engine's, a text longer than the maximum length is cut to it. */
	public void setText(String pText) {
		updateText(pText.length() > mMaximumLength ? pText.substring(0, mMaximumLength) : pText);
	}
}
