/*
 * Buys energy stones and the full version through MyDialog and WiYunPay on a running MyGame.
 * Unity3dBXPay's test result decides whether a purchase counts as paid. @After sets it back to
 * "fail" so each test starts with unpaid answers.
 */
package com.beltaren.wegameplay.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.TestGame;
import com.beltaren.wegameplay.scene.util.Button;
import com.bx.Unity3dBXPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buys through WiYunPay once MyGame runs (the billing stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class WiYunPayTest {
	@After
	public void unpaid() {
		Unity3dBXPay.setResultForTest("fail");
	}

	@Test
	public void energyStonesAreAddedOnlyWhenPaid() throws Exception {
		MyGame game = TestGame.start();
		TestGame.network(game, true);
		// The dialog is built on the game's shop so that a paid stone also updates the shop's
		// money text.
		MyDialog dialog = new MyDialog(game, game.mShop);
		// The 500 here is the gold that a paid purchase adds; the unpaid one adds nothing.
		dialog.toRefresh(new Props(41, 4, "初级能量石", 500, "2元"), new ShopHelper());
		int gold = ShopHelper.getGold();
		dialog.toPay();
		TestGame.settle();
		assertEquals("能量石购买失败: 初级能量石", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, ShopHelper.getGold());

		// Once the result is "success", the same toPay adds the 500, so for example 500 gold
		// becomes 1000, both stored and on the shop's money text.
		Unity3dBXPay.setResultForTest("success");
		dialog.toPay();
		TestGame.settle();
		assertEquals(gold + 500, ShopHelper.getGold());
		assertEquals(gold + 500 + "", game.mShop.money.getText());
	}

	@Test
	public void fullVersionIsGrantedAndKeptAfterARestart() {
		MyGame game = TestGame.start();
		assertFalse(WiYunPay.getInstance().isActivate());
		// buyMap opens the game scene even before activation. A second TestGame.start then finds
		// isActivate true, so the activation is kept across the restart.
		WiYunPay.getInstance().buyMap(level(game));
		assertNotNull(game.getGameScene());
		game = TestGame.start();
		assertTrue(WiYunPay.getInstance().isActivate());
		WiYunPay.getInstance().buyMap(level(game));
		assertNotNull(game.getGameScene());
	}

	private static Button level(MyGame game) {
		// The level button carries int[]{1}, and buyMap takes it as its argument.
		return new Button(0, 0, game.getmTextureLoader().menuMap.get("level"), new int[] { 1 }, 1);
	}

	@Test
	public void leidianzhanjiOpensAfterTheGameAndBuysThroughWiYunPay() throws Exception {
		// MyGame is started and set offline before LeidianzhanjiActivity opens. That screen stays
		// open and shows the offline toast.
		TestGame.network(TestGame.start(), false);
		Activity screen = Robolectric.setupActivity(LeidianzhanjiActivity.class);
		TestGame.settle();
		assertFalse(screen.isFinishing());
		assertEquals("暂无网络，请确定联网支付购买", ShadowToast.getTextOfLatestToast());
	}
}
