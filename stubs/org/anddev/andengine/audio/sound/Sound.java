/* Stand-in for the org.anddev.andengine game engine (GLES1): plain, no drawing. */
package org.anddev.andengine.audio.sound;

/** A sound from an asset file; this stand-in plays nothing aloud. */
public class Sound {
	Sound() {
	}

	public void play() {
	}
}
