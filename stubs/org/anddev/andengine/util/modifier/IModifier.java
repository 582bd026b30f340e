/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** @return the seconds this step used */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
