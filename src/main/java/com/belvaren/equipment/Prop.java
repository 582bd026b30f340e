/*
 * Provides the base class for item buttons on the game HUD. On a press that passes isCanUseProp,
 * onAreaTouched calls, in order, the subclass's logic() to apply or buy the item, persistent() to
 * lower the stored count, and the HUD's refresh. Counts live in the private SharedPreferences file
 * "amount", under the key "amount" plus the item ID. buyProp starts a quick-purchase prompt and
 * payment.
 */
package com.belvaren.equipment;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.shop.WiYunPay;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Prop extends Sprite {

	public Prop(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		// Alpha blending lets the half alpha that subclasses set for empty items make the button
		// translucent.
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * False from a down event on this button until the next up or cancel.
	 */
	protected boolean pushMove = true;

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (MyGame.getInstance().getGameScene().getMyHUD().isCanUseProp()) { // 是否是在暂停 战败胜利中
			if (pSceneTouchEvent.isActionDown()) {
				pushMove = false;
				if (isCanUseProp()) {
					logic();
					persistent(); // 持久化道具数量并刷新屏幕上的道具显示
					MyGame.getInstance().getGameScene().getMyHUD().refresh();
				}
			}

			if (pSceneTouchEvent.isActionMove()) {
				if (pushMove) {
					// Move events with no preceding down on this button return false, so the touch
					// is not consumed here.
					return false;
				}
			}
			if (pSceneTouchEvent.isActionUp()) {
				pushMove = true;
			}
			if (pSceneTouchEvent.isActionCancel()) {
				pushMove = true;

			}
		}
		return true;
	}

	/** 单机屏道具数量持久化 子类覆写此方法 */
	protected void persistent() {
	}

	protected void logic() {
	}

	// 获取道具的数量
	protected int getItemsAmount(final int ID) {
		// For ID 32 the key is "amount32", and a missing key reads as 0.
		return MyGame.getInstance().getSharedPreferences("amount", Context.MODE_PRIVATE).getInt("amount" + ID, 0);// 没有的话就判定为0
	}

	// 减少道具数量
	protected void cutItemsAmount(int pID) {
		SharedPreferences.Editor itemEditor = MyGame.getInstance().getSharedPreferences("amount", Context.MODE_PRIVATE).edit();
		// Clamped at zero: a count of 3 is stored as 2, and a count of 0 stays 0. commit writes
		// synchronously, so persistent() reads back the new value.
		itemEditor.putInt("amount" + pID, getItemsAmount(pID) >= 1 ? getItemsAmount(pID) - 1 : isZero(pID));
		itemEditor.commit();
	}

	protected int isZero(final int pID) {
		return 0;
	}

	public Prop deepCopy() {
		return null;
	}

	/**
	 * The returned names match the keys of ShopTransfer's propMap. Unknown IDs give "Not
	 * found...".
	 */
	public static String matchID(int pID) {
		String name = "";
		switch (pID) {
		case 35:
			name = "shield";
			break;
		case 36:
			name = "doubleFire";
			break;
		case 31:
			name = "helper";
			break;
		case 32:
			name = "bomb";
			break;
		case 34:
			name = "HP";
			break;
		default:
			name = "Not found...";
			break;
		}
		return name;
	}

	protected static void updateQuantity() {
	}

	/* 重置道具显示状态 子类覆写此方法 */
	public void refresh() {

	}

	/** 道具能否使用的条件 子类覆写此方法 */
	protected boolean isCanUseProp() {
		return MyGame.getInstance().getGameScene().getRole().isLive() // 英雄一定没死
				&& MyGame.getInstance().getGameScene().getMyHUD().isCanUseProp(); // 处在可使用道具的状态
	}

	/* 快速购买道具 ID道具id count显示购买跟踪的道具数 */
	protected void buyProp(int ID, int count) {
		// When MyGame.isTest is set, no prompt or payment is started.
		if (!MyGame.isTest) {
			// 显示需要平台购买的快速购买跟踪
			String propStr = transformBuyPropFastStr(ID);
			MyGame.getInstance().getGameScene().getMyHUD().showBuyPropFastTrack(ID, propStr, count);
			// 直接调用支付接口购买
			WiYunPay.getInstance().buyShopItem(ID);
		}
	}

	/* 道具ID换成字符串 */
	protected String transformBuyPropFastStr(int pPropID) {
		// These are display names for the quick-purchase prompt. An unknown ID leaves the string
		// empty.
		String propStr = "";
		switch (pPropID) {
		case 35:
			propStr = "能量罩";
			break;
		case 36:
			propStr = "火力升级";
			break;
		case 31:
			propStr = "僚机";
			break;
		case 32:
			propStr = "炸弹";
			break;
		case 34:
			propStr = "HP增益模块";
			break;
		default:
			break;
		}
		return propStr;
	}
}
