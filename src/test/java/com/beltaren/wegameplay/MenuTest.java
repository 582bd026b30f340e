/*
 * Drives the menu of a fresh MyGame with BACK key presses and taps at screen points, then checks
 * which scene the engine shows and what Share has stored. Each test builds its own game through
 * the field initializer.
 */
package com.beltaren.wegameplay;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.beltaren.wegameplay.scene.MapScene;
import com.beltaren.wegameplay.scene.MenuScene;
import com.belvaren.data.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * JUnit makes a new MenuTest for every test method, so each test starts its own pay server and
	 * MyGame through TestGame.start.
	 */
	private MyGame g = TestGame.start();

	private boolean back() {
		// Only an ACTION_DOWN event is sent. The tests ignore the returned value and check the
		// scene or isFinishing instead.
		return g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsMenuAndBackLeavesOnlyFromIt() {
		// One second of frames lets the engine show its first scene before the check.
		TestGame.frames(g, 1);
		assertTrue(g.getEngine().getScene() instanceof MenuScene);
		// The first BACK from the scene that Into(11, null) opens returns to the menu without
		// finishing. Only a second BACK, pressed on the menu itself, finishes the activity.
		g.Into(11, null);
		back();
		assertTrue(g.getEngine().getScene() instanceof MenuScene);
		assertFalse(g.isFinishing());
		back();
		assertTrue(g.isFinishing());
	}

	@Test
	public void startAsksNewGameOrContinueAndShopOpens() {
		Share.setCurrentLevel(g, 3);
		TestGame.touch(g, 240, 440); // START
		// START does not switch scenes: it puts a prompt as a child scene of the menu's
		// childScene.
		assertTrue(((MenuScene) g.getEngine().getScene()).childScene.hasChildScene());
		TestGame.touch(g, 325, 400); // GO ON
		assertTrue(g.getEngine().getScene() instanceof MapScene);
		assertEquals(3, Share.getCurrentLevel(g));
		// BACK returns to the menu so that START can be tapped again.
		back();
		TestGame.touch(g, 240, 440);
		TestGame.touch(g, 155, 400); // NEW
		// NEW stores level 0, sets the new-game flag and builds a game scene for level 0.
		assertEquals(0, Share.getCurrentLevel(g));
		assertTrue(Share.getIsNewGame(g));
		assertEquals(0, g.getGameScene().getLevel());
		back();
		TestGame.touch(g, 240, 440);
		TestGame.touch(g, 325, 400); // GO ON after a new game: the first level opens
		TestGame.touch(g, 100, 660);
		assertSame(g.getGameScene(), g.getEngine().getScene());
		back();
		// BACK from the game scene also drops it, so getGameScene returns null.
		assertNull(g.getGameScene());
		TestGame.touch(g, 240, 560); // SHOP
		assertSame(g.mShop, g.getEngine().getScene());
	}

	@Test
	public void levelButtonPlaysOnlyReachedLevels() {
		// With stored level 2, the button for index 3 is refused and no game scene is built, while
		// index 2 plays.
		Share.setCurrentLevel(g, 2);
		g.Into(11, null);
		TestGame.touch(g, 100, 500); // level 4 (3)
		assertNull(g.getGameScene());
		TestGame.touch(g, 380, 660); // level 3 (2)
		assertEquals(2, g.getGameScene().getLevel());
		// A stored 7 is capped at 6, so the last button, index 6, opens.
		Share.setCurrentLevel(g, 7); // all won: the cap of 6 opens the last
		g.Into(11, null);
		TestGame.touch(g, 100, 340); // level 7 (6)
		assertEquals(6, g.getGameScene().getLevel());
	}
}
