/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves one or two values from their start to their end over a duration. */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromA, mToA, mFromB, mToB;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected DurationEntityModifier(float pDuration, float pFromA, float pToA, float pFromB, float pToB,
			IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mListener = pListener;
	}

	protected abstract void onSetValues(IEntity pEntity, float pA, float pB);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float remaining = mDuration - mSecondsElapsed;
		float used = Math.min(pSecondsElapsed, remaining);
		mSecondsElapsed = pSecondsElapsed >= remaining ? mDuration : mSecondsElapsed + used;
		float p = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		// Always linear here; AndEngine's value modifiers can also take an ease function, which is
		// linear when none is given.
		onSetValues(pItem, mFromA + (mToA - mFromA) * p, mFromB + (mToB - mFromB) * p);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
