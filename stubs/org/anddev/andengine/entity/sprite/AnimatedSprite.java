/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Steps through a range of tiles, each shown for its duration in milliseconds. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop, mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have a length of " + (pLastTileIndex - pFirstTileIndex + 1));
		}
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		// Whole milliseconds only, so each 0.0333 s frame adds 33 and the animation runs slightly
		// slow; AndEngine counts progress in nanoseconds.
		mAnimationProgress += (long) (pSecondsElapsed * 1000);
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		if (mAnimationProgress >= total) {
			if (!mLoop) {
				stopAnimation(mFirstTileIndex + mFrameDurations.length - 1);
				return;
			}
			mAnimationProgress %= total;
		}
		long elapsed = mAnimationProgress;
		int frame = 0;
		while (elapsed >= mFrameDurations[frame]) {
			elapsed -= mFrameDurations[frame++];
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
