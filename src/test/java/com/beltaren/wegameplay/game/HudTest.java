package com.beltaren.wegameplay.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.TestGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.gun.role.RoleGun;
import com.beltaren.wegameplay.hud.MyHUD;
import com.beltaren.wegameplay.role.Role;
import com.beltaren.wegameplay.scene.GameScene;
import com.belvaren.equipment.Prop;
import com.belvaren.equipment.ShopTransfer;
import com.bx.Unity3dBXPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The HUD's props, quick buy and rebirth. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {
	private static final int[] IDS = { 32, 36, 34, 35, 31 }; // bomb, fire, HP, shield, helper
	private MyGame game;
	private GameScene scene;
	private MyHUD hud;

	@After
	public void unpaid() {
		Unity3dBXPay.setResultForTest("fail");
	}

	/** Starts the first level online with the given props on the HUD, stocked as given. */
	private void play(int[] ids, int... amounts) {
		game = TestGame.start();
		TestGame.network(game, true);
		ShopTransfer transfer = game.getShopTransfer();
		for (int i = 0; i < ids.length; i++) {
			transfer.getmPropArray()[i] = transfer.getPropMap().get(transfer.matchID(ids[i]));
			stock(ids[i], amounts[i]);
		}
		game.Into(10, new int[] { 0 });
		scene = game.getGameScene();
		hud = scene.getMyHUD();
	}

	private void stock(int id, int amount) {
		game.getSharedPreferences("amount", 0).edit().putInt("amount" + id, amount).commit();
	}

	private int amount(int id) {
		return game.getSharedPreferences("amount", 0).getInt("amount" + id, 0);
	}

	private void tapProp(int i) {
		TestGame.touch(game, 52 + 94 * i, 764);
	}

	private float alpha(int i) {
		return ((Prop) hud.getTouchAreas().get(i)).getAlpha();
	}

	/** An enemy bullet meets the role with 10 blood left. */
	private void hitRole() {
		Role role = scene.getRole();
		role.setCurrentBlood(10);
		scene.addEmenyBullet(new Bullet(role.getX() + 32, role.getY() + 32, "emeny", 0, 0, 10));
		TestGame.frames(game, 0.04f);
	}

	/** Taps YES on the rebirth prompt and the pay button of the PayDialog it brings. */
	private void buyRebirth() throws InterruptedException {
		TestGame.touch(game, 140, 450);
		TestGame.settle();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(2).getParent()).getChildAt(2).performClick();
		TestGame.settle();
	}

	@Test
	public void stockedPropsWorkAndAreRefusedWhereTheyMayNot() {
		play(IDS, 1, 2, 1, 2, 2);
		Role role = scene.getRole();
		TestGame.frames(game, 1.5f);
		tapProp(0); // bomb: the enemy in view falls
		assertEquals(100, scene.getScore());
		assertEquals(0, amount(32));
		assertEquals(0.5f, alpha(0), 0);
		tapProp(1);
		tapProp(1);
		assertEquals(3, ((RoleGun) role.getGunList().get(0)).getFireLevel());
		assertEquals(0, amount(36));
		assertEquals(0.5f, alpha(1), 0);
		tapProp(1); // refused at fire level 3: no quick buy either
		assertFalse(hud.isCanBuyProp());
		tapProp(2); // refused at full blood
		assertEquals(1, amount(34));
		role.setCurrentBlood(50);
		tapProp(2);
		assertEquals(role.getOriginalBlood(), role.getCurrentBlood());
		assertEquals(0, amount(34));
		tapProp(3);
		assertTrue(role.isInvincible());
		tapProp(3); // refused while invincible
		assertEquals(1, amount(35));
		tapProp(4);
		assertNotEquals(3, role.getHelper1().getStatu());
		tapProp(4); // refused while the helpers are out
		assertEquals(1, amount(31));
		TestGame.frames(game, 0.04f);
		assertEquals(0, role.getHelper1().getStatu()); // still rising from below the role
		TestGame.frames(game, 0.5f);
		assertEquals(2, role.getHelper1().getStatu());
	}

	@Test
	public void anEmptyPropQuickBuysOnceAndOnlyAPaidAnswerAddsTheCount() throws Exception {
		play(new int[] { 32 }, 0);
		tapProp(0);
		assertTrue(hud.isCanBuyProp());
		TestGame.settle();
		assertEquals("购买道具失败", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		tapProp(0); // the track still shows: no second purchase
		TestGame.settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(0, amount(32));
		TestGame.frames(game, 10.5f);
		assertFalse(hud.isCanBuyProp());
		Unity3dBXPay.setResultForTest("success");
		tapProp(0);
		TestGame.settle();
		assertEquals(1, amount(32));
		assertFalse(hud.isCanBuyProp());
		assertEquals(1f, alpha(0), 0);
	}

	@Test
	public void deathOffersARebirthThatOnlyAPaidAnswerOrAFreeOneGives() throws Exception {
		play(new int[0]);
		hitRole();
		assertFalse(scene.getRole().isLive());
		assertFalse(hud.isCanUseProp());
		buyRebirth(); // unpaid: the level is lost
		assertFalse(scene.getRole().isLive());
		assertFalse(hud.isCanUseProp());
		TestGame.touch(game, 240, 450); // MENU on the lost panel
		assertTrue(game.isCurrentSceneMenu);
		game.Into(10, new int[] { 0 });
		scene = game.getGameScene();
		hud = scene.getMyHUD();
		hitRole();
		Unity3dBXPay.setResultForTest("success");
		buyRebirth();
		Role role = scene.getRole();
		assertEquals(role.getOriginalBlood(), role.getCurrentBlood());
		assertEquals(2, scene.plane);
		assertTrue(hud.isCanUseProp());
		TestGame.frames(game, 2.1f); // past the rebirth's short shield
		hitRole(); // a free rebirth brings it straight back
		assertTrue(role.isLive());
		assertEquals(1, scene.plane);
	}
}
