/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSprite extends RectangularShape {
	private final TiledTextureRegion mTextureRegion;

	public TiledSprite(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getTileWidth(), pTextureRegion.getTileHeight());
		mTextureRegion = pTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mTextureRegion.setCurrentTileIndex(pTileIndex);
	}
}
