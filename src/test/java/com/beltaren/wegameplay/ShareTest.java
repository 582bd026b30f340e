/*
 * Checks Share's stored sound and vibrate switches, its level and new-game flag, and its score
 * list, all against the Robolectric application context.
 */
package com.beltaren.wegameplay;

import static org.junit.Assert.*;

import android.content.Context;

import com.belvaren.data.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private Context c = RuntimeEnvironment.getApplication();

	@Test
	public void settingsAndLevelsAsWritten() {
		// Robolectric resets shared preferences between tests, so the defaults are read here:
		// sound and vibrate on, level 1.
		assertTrue(Share.getIsSound(c) && Share.getIsVibrate(c));
		Share.setIsSound(c, false);
		Share.setIsVibrate(c, false);
		assertFalse(Share.getIsSound(c) || Share.getIsVibrate(c));
		assertEquals(1, Share.getCurrentLevel(c));
		Share.setCurrentLevel(c, 4);
		assertEquals(4, Share.getCurrentLevel(c));
		Share.startNewGame(c);
		assertTrue(Share.getIsNewGame(c));
		// reseNewGame clears the flag that startNewGame set, and it also stores level 0.
		Share.reseNewGame(c);
		assertFalse(Share.getIsNewGame(c));
		assertEquals(0, Share.getCurrentLevel(c));
	}

	@Test
	public void topFiveScoresHighestFirstWithoutRepeats() {
		// Seven scores, with 400 given twice. Only the five highest distinct values are kept,
		// highest first, so the second 400 and the 100 are dropped.
		for (int p : new int[] { 500, 400, 300, 350, 400, 100, 200 }) {
			Share.setPoint(c, p);
		}
		assertArrayEquals(new int[] { 500, 400, 350, 300, 200 }, Share.getPoint(c));
	}
}
