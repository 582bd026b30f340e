/*
 * Keeps the gold count and the per-type load counts in the "shop" preferences; each setter reads
 * the current value and commits the changed one. The instance lists hold the equipped goods of one
 * Shop.
 */
package com.beltaren.wegameplay.shop;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.shop.type.Items;
import com.beltaren.wegameplay.shop.type.Ship;
import com.beltaren.wegameplay.shop.type.Weapon;

import java.util.ArrayList;
import java.util.List;

/** 能量石(金币)与装备数量的存取, 以及商店中已装备的商品 */
public class ShopHelper {
	private static final String SHOP = "shop";
	/** 新玩家的能量石 */
	private static final int START_GOLD = 500;

	public Ship loadShip;
	public List<Weapon> loadWeapons = new ArrayList<Weapon>();
	public List<Items> loadItems = new ArrayList<Items>();

	private static SharedPreferences prefs() {
		return MyGame.getInstance().getSharedPreferences(SHOP, Context.MODE_PRIVATE);
	}

	/** add: 增加 amount, 否则花费 amount */
	public static void setGold(int amount, boolean add) {
		// With the default 500, spending 150 stores 350; no lower bound is applied.
		prefs().edit().putInt("gold", getGold() + (add ? amount : -amount)).commit();
	}

	public static int getGold() {
		return prefs().getInt("gold", START_GOLD);
	}

	/** 某类已装备数量 +1 或 -1 */
	public static void setLoadNum(int type, boolean add) {
		// For example, load2 at its default 1 becomes 2 when adding.
		prefs().edit().putInt("load" + type, getLoadNum(type) + (add ? 1 : -1)).commit();
	}

	/** 新玩家已装备一件武器 */
	public static int getLoadNum(int type) {
		return prefs().getInt("load" + type, type == 2 ? 1 : 0);
	}
}
