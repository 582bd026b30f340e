package com.beltaren.wegameplay.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.TestGame;
import com.beltaren.wegameplay.emeny.Emeny;
import com.beltaren.wegameplay.role.Role;
import com.beltaren.wegameplay.scene.GameScene;
import com.beltaren.wegameplay.shop.WiYunPay;
import com.belvaren.data.EmenyInfo;
import com.belvaren.data.Share;

import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level loads from its XML, plays, is won and leads to the next, also in a reopened game. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private MyGame game;
	private GameScene scene;

	private void play(int level) {
		game = TestGame.start();
		game.Into(10, new int[] { level });
		scene = game.getGameScene();
	}

	/** Drags the role by (dx, 0) from its centre. */
	private void drag(float dx) {
		Role role = scene.getRole();
		float x = role.getX() + 32, y = role.getY() + 32;
		game.getEngine().onSceneTouchEvent(TouchEvent.obtain(x, y, MotionEvent.ACTION_DOWN));
		game.getEngine().onSceneTouchEvent(TouchEvent.obtain(x + dx, y, MotionEvent.ACTION_MOVE));
	}

	/** Runs frames, holding the called helpers at fixed places while they fight. */
	private void frames(float seconds) {
		for (int i = 0; i < seconds * 30; i++) {
			if (scene.getRole().getHelper1().getStatu() == 2) {
				scene.getRole().getHelper1().setPosition(44, 500);
				scene.getRole().getHelper2().setPosition(440, 500);
			}
			TestGame.frames(game, 0.033f);
		}
	}

	@Test
	public void enemiesComeFromTheLevelFileInOrderAtTheirTimes() {
		play(0);
		List<EmenyInfo> list = scene.getGameControler().getOriginalEmenyReadyList();
		assertEquals(5, list.size());
		EmenyInfo last = list.get(4);
		assertEquals(7.0f, last.getTiggerTime(), 0);
		assertEquals(2, last.getEmenyType());
		assertEquals("2", last.getModifierNum());
		assertEquals(300, last.getX(), 0);
		assertEquals(-56, last.getY(), 0);
		assertEquals(200, last.getPrize());
		assertEquals(60, last.getEmenyBlood());
		TestGame.frames(game, 0.9f);
		assertTrue(scene.getEmenyVector().isEmpty());
		TestGame.frames(game, 0.3f);
		assertEquals(1, scene.getEmenyVector().size());
		TestGame.frames(game, 1.5f);
		assertEquals(2, scene.getEmenyVector().size());
		Emeny first = scene.getEmenyVector().get(0), second = scene.getEmenyVector().get(1);
		assertEquals(40, first.getX(), 0);
		assertEquals(372, second.getX(), 0);
		assertTrue(first.getY() > second.getY() && second.getY() > -48);
		assertEquals(1, second.getEmenyType());
		assertEquals(30, second.getBlood());
		assertEquals(100, second.getPrize());
	}

	@Test
	public void helpersAndRoleShootEnemiesDownWhoShootBackAndTheWinIsStored() {
		play(0);
		Share.reseNewGame(game); // a new game stores level 0
		drag(92); // the role's fire at x 332 misses the first two enemies
		scene.getRole().callHelper();
		frames(2.4f);
		assertEquals(100, scene.getScore()); // the first enemy (x 40) fell to the left helper
		frames(2.3f);
		assertFalse(scene.getEmenyGunVector().isEmpty()); // the second (x 372) lived to shoot
		drag(64);
		frames(1.3f);
		assertEquals(200, scene.getScore()); // the role's own fire took it
		frames(14);
		assertFalse(scene.getMyHUD().isCanUseProp());
		assertEquals(1, Share.getCurrentLevel(game));
		assertEquals(scene.getScore(), Share.getPoint(game)[0]);
	}

	@Test
	public void nextAfterAWinInAReopenedGameBuysTheFullVersionAndPlaysTheNextLevel() {
		TestGame.start().finish(); // BACK on the menu; the process lives on
		play(1);
		win();
		assertFalse(WiYunPay.getInstance().isActivate());
		TestGame.touch(game, 240, 450); // NEXT
		assertEquals(2, game.getGameScene().getLevel());
		assertTrue(WiYunPay.getInstance().isActivate());
		play(6);
		win();
		TestGame.touch(game, 240, 450); // NEXT after the last level: the menu
		assertTrue(game.isCurrentSceneMenu);
	}

	/** No enemy is left to come: the next frame wins the level. */
	private void win() {
		scene.getGameControler().getCurrentEmenyReadyList().clear();
		TestGame.frames(game, 0.1f);
		assertFalse(scene.getMyHUD().isCanUseProp());
	}
}
