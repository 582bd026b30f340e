package com.beltaren.wegameplay.shop;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltaren.wegameplay.MyGame;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * 商店商品: type 1 战机, 2 武器, 3 道具, 4 能量石. Amounts are stored in the "amount" preferences
 * as "amount"+id (where com.belvaren.equipment.Prop reads the items), the equip flag in "equip".
 * A new player owns and has loaded ship 1 and weapon 11.
 */
public class Props {
	private int id, type, price;
	private String name, intro;
	/** 装备栏上的图标, 装备时显示 */
	public Sprite propsLoad;

	public Props(int id, int type, String name, int price, String intro) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.price = price;
		this.intro = intro;
		propsLoad = new Sprite(0, 0, MyGame.getInstance().getmTextureLoader().shopMap.get("goods" + type));
		propsLoad.setVisible(false);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** 能量石: 价格(元) */
	public String getIntro() {
		return intro;
	}

	/** 能量石: 获得的能量石数 */
	public int getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}

	private boolean isStarter() {
		return id == 1 || id == 11;
	}

	private static SharedPreferences prefs(String name) {
		return MyGame.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public int getAmount() {
		return prefs("amount").getInt("amount" + id, isStarter() ? 1 : 0);
	}

	/** 拥有数量+1 */
	public void setAmount() {
		prefs("amount").edit().putInt("amount" + id, getAmount() + 1).commit();
	}

	public boolean getEquip() {
		return prefs("equip").getBoolean("equip" + id, isStarter());
	}

	public void setEquip(boolean equip) {
		prefs("equip").edit().putBoolean("equip" + id, equip).commit();
	}
}
