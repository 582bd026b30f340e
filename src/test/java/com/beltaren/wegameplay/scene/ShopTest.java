/*
 * Opens the shop from the menu and drives it by taps at fixed screen points. Every tap is followed
 * by 0.2 s of frames. Each test then checks the stored gold, the stored amount of each item, the
 * tile shown on the item dialog's action button, the goods listed on a tab, and what ShopTransfer
 * hands to the game. open must run first in each test because it sets g and s. item picks a tab
 * and then a goods entry, which opens the item dialog that dialog and tile read from. close
 * dismisses that dialog.
 */
package com.beltaren.wegameplay.scene;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.TestGame;
import com.beltaren.wegameplay.shop.ShopHelper;
import com.belvaren.equipment.Prop;
import com.belvaren.equipment.ShopTransfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private MyGame g;
	private Shop s;

	private void open() {
		g = TestGame.start();
		TestGame.touch(g, 240, 560); // menu: SHOP
		s = g.mShop;
		assertSame(s, g.getEngine().getScene());
	}

	/**
	 * The 0.2 s of frames after the tap lets posted work run before the next tap or check.
	 */
	private void tap(float x, float y) {
		TestGame.touch(g, x, y);
		TestGame.frames(g, 0.2f);
	}

	/** tab, then the j-th goods of it */
	private void item(int tab, int j) {
		// Tabs are numbered from 1 and spaced 117 px apart from x 65, so tab 3 is tapped at x 299.
		tap(65 + (tab - 1) * 117, 105);
		// Goods sit in rows of four, 115 px apart across and 180 px down. For example j = 6 gives
		// column 2 and row 1, which is the point (290, 370).
		tap(60 + j % 4 * 115, 190 + j / 4 * 180);
	}

	private void close() {
		tap(419, 240);
	}

	private Scene dialog() {
		// The item dialog is the child scene of the shop's childScene, not of the shop itself.
		return s.childScene.getChildScene();
	}

	private int tile() {
		// The dialog's second touch area is an AnimatedSprite. The tests compare its tile index,
		// not any text, to tell the button's state.
		return ((AnimatedSprite) dialog().getTouchAreas().get(1)).getCurrentTileIndex();
	}

	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		// Only touch areas that have a child are counted, and that first child is read as the
		// goods name.
		for (Scene.ITouchArea a : s.childScene.getTouchAreas())
			if (((Entity) a).getChildCount() > 0)
				names.add(((Text) ((Entity) a).getChild(0)).getText());
		return names;
	}

	private int amount(int id) {
		return g.getSharedPreferences("amount", 0).getInt("amount" + id, 0);
	}

	@Test
	public void browseTabsAndStoredGold() {
		// The gold is seeded in the "shop" preferences before open, so the shop shows 777 from the
		// start.
		RuntimeEnvironment.getApplication().getSharedPreferences("shop", 0).edit().putInt("gold", 777).commit();
		open();
		assertEquals("777", s.money.getText());
		tap(65 + 117, 105);
		assertEquals(Arrays.asList("武器1", "武器2", "武器3", "武器4", "武器5", "武器6"), shown());
		tap(65 + 2 * 117, 105);
		assertEquals(Arrays.asList("僚机", "炸弹", "HP增益模块", "能量盾", "火力升级"), shown());
		tap(65 + 3 * 117, 105);
		assertEquals(Arrays.asList("初级能量石", "中级能量石", "高级能量石"), shown());
		tap(65, 105);
		assertEquals(7, shown().size());
	}

	@Test
	public void buyWithGoldUntilShort() {
		open();
		// The starting gold is 500. Buying this 100-gold item leaves 400, and its stored amount
		// becomes 1.
		item(3, 1); // 炸弹 100
		tap(240, 480);
		assertEquals(400, ShopHelper.getGold());
		assertEquals("400", s.money.getText());
		assertEquals(1, amount(32));
		tap(330, 480); // buy one more beside the equip button
		assertEquals(2, amount(32));
		ShopHelper.setGold(250, false);
		TestGame.frames(g, 0.1f);
		// After setGold(250, false), this buy tap leaves the stored count at 2.
		tap(330, 480); // 50 left: refused
		assertEquals(2, amount(32));
		close();
		item(1, 6); // ship 7
		assertEquals(1, tile());
	}

	@Test
	public void noMoneyLeadsToEnergyPage() {
		open();
		// The starting 500 gold cannot buy ship 7. The buy tap brings a prompt with two children,
		// and its OK switches to the energy tab without spending gold.
		item(1, 6);
		tap(240, 480);
		assertEquals(2, dialog().getChildCount());
		tap(240, 425); // OK
		assertFalse(s.childScene.hasChildScene());
		assertEquals(Arrays.asList("初级能量石", "中级能量石", "高级能量石"), shown());
		assertEquals(500, ShopHelper.getGold());
	}

	private int itemsOnBar() {
		int n = 0;
		for (int i = 0; i < s.childScene.getChildCount(); i++) {
			IEntity e = s.childScene.getChild(i);
			// The test counts the visible children at y 680 that are not AnimatedSprites, which
			// are the goods on the bar.
			n += e.isVisible() && e.getY() == 680 && !(e instanceof AnimatedSprite) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void equipLimitsAndItemPaging() {
		open();
		// 10000 gold covers every purchase in this test.
		ShopHelper.setGold(10000, true);
		item(1, 1); // ship 2: buy, equip
		tap(240, 480);
		tap(240, 480);
		assertEquals(5, tile());
		close();
		item(1, 0);
		assertEquals(2, tile()); // ship 1 is off now
		close();
		// Weapons 2 to 4 are bought. The first two are also equipped with a second tap, but weapon
		// 3's button shows tile 3 instead, the limit of three weapons.
		for (int j = 1; j <= 3; j++) {
			item(2, j);
			tap(240, 480);
			if (j < 3)
				tap(240, 480);
			else
				assertEquals(3, tile()); // three weapons at most
			close();
		}
		// Tapping weapons 1 and 2 takes them off. Weapon 3 then shows tile 5 because one weapon
		// must stay equipped.
		for (int j = 0; j < 2; j++) {
			item(2, j);
			tap(240, 480);
			close();
		}
		item(2, 2);
		assertEquals(5, tile()); // the last weapon stays
		close();
		// Five props are bought and then equipped with the button at (150, 480). The bar shows
		// four at a time, so nextShow turns on and the left arrow lights.
		for (int j = 0; j < 5; j++) {
			item(3, j);
			tap(240, 480);
			tap(150, 480);
			close();
		}
		assertTrue(s.nextShow);
		assertEquals(1, s.left.getCurrentTileIndex());
		assertEquals(4, itemsOnBar());
		tap(30, 720); // left: the fifth
		assertEquals(1, s.right.getCurrentTileIndex());
		assertEquals(1, itemsOnBar());
		tap(450, 720); // right: back to the first four
		assertEquals(4, itemsOnBar());
		item(3, 0);
		tap(150, 480); // unequip: four left, no paging
		close();
		// With four props left, both arrow tiles are 0, so the sum is 0.
		assertEquals(0, s.left.getCurrentTileIndex() + s.right.getCurrentTileIndex());
		assertEquals(4, itemsOnBar());
		assertFalse(s.childScene.hasChildScene());
	}

	@Test
	public void leavingHandsLoadedGoodsToTheGame() {
		open();
		ShopTransfer st = g.getShopTransfer();
		// Before any change, ShopTransfer holds role 5 and gun list [1].
		assertEquals(5, st.getRole()); // ship 1
		assertEquals(Arrays.asList(1), st.getGunList());
		ShopHelper.setGold(10000, true);
		int[][] buys = { { 1, 2 }, { 2, 1 } }; // ship 3, weapon 12
		for (int[] b : buys) {
			item(b[0], b[1]);
			tap(240, 480);
			tap(240, 480);
			close();
		}
		item(2, 0); // weapon 11 off
		tap(240, 480);
		close();
		// Leaving through the shop's own BACK hands over ship 3 as role 3, and the gun list [2]
		// after weapon 11 was taken off.
		tap(60, 35); // the shop's BACK
		assertTrue(g.getEngine().getScene() instanceof MenuScene);
		assertEquals(3, st.getRole());
		assertEquals(Arrays.asList(2), st.getGunList());
		TestGame.touch(g, 240, 560); // SHOP again
		for (int j : new int[] { 1, 3 }) { // bomb, shield: buy, equip
			item(3, j);
			tap(240, 480);
			tap(150, 480);
			close();
		}
		g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the phone's
		assertTrue(g.getEngine().getScene() instanceof MenuScene);
		// Props fill mPropArray in the order they were equipped, and unused slots stay null. The
		// phone's BACK hands them over just like the shop's BACK.
		Prop[] p = st.getmPropArray();
		assertSame(st.getPropMap().get("bomb"), p[0]);
		assertSame(st.getPropMap().get("shield"), p[1]);
		assertNull(p[2]);
		g.Into(10, new int[] { 0 });
		assertEquals(180, g.getGameScene().getRole().getOriginalBlood()); // ship 3 as strong as the free ship 1
	}
}
