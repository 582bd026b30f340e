/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.RectangularShape;

public class Camera {
	private final float mX, mY, mWidth, mHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * Tests an unrotated box stretched from the top-left corner; AndEngine tests the shape's fully
	 * transformed corners.
	 */
	public boolean isRectangularShapeVisible(RectangularShape pShape) {
		float[] p = pShape.convertLocalToSceneCoordinates(0, 0);
		return p[0] < mX + mWidth && p[0] + pShape.getWidthScaled() > mX && p[1] < mY + mHeight
				&& p[1] + pShape.getHeightScaled() > mY;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public boolean hasHUD() {
		return mHUD != null;
	}
}
