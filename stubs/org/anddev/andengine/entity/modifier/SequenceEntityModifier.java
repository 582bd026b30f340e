/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final IEntityModifierListener mListener;
	private int mCurrent;
	private boolean mStarted, mFinished;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty modifier list is accepted here and fails with an index error on the first update;
	 * AndEngine rejects it in the constructor with an IllegalArgumentException.
	 */
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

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
		float remaining = pSecondsElapsed;
		while (!mFinished) {
			IEntityModifier current = mModifiers[mCurrent];
			float used = current.onUpdate(remaining, pItem);
			remaining -= used;
			if (current.isFinished()) {
				if (++mCurrent == mModifiers.length) {
					mFinished = true;
					if (mListener != null) {
						mListener.onModifierFinished(this, pItem);
					}
				}
			} else if (remaining <= 0 || used == 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		mCurrent = 0;
		mStarted = false;
		mFinished = false;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
