/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.audio.sound;

/** A sound from an asset file; this stand-in plays nothing aloud and only counts the plays. */
public class Sound {
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}

	public void stop() {
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
