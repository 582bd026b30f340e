/*
 * Provides the shield item button. With a positive count stored under ID 35, a touch calls the
 * role's useShield; otherwise it may open a purchase prompt for two items. persistent() then
 * lowers the stored count and sets the button alpha.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;


public class ShieldProp extends Prop {

	public ShieldProp(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().propHUDMap.get("shield"));
	}

	/** 单机屏能量道具数量持久化 */
	@Override
	public void persistent() {
		// 获取道具数量，进行累减并存入
		cutItemsAmount(35);
		// 屏幕上的道具数量根据实时的商店道具数量显示
		quantity = getItemsAmount(35);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public void refreshQuantity() {
		quantity = getItemsAmount(35);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public static int quantity;

	@Override
	protected void logic() {
		if (quantity > 0) {
			MyGame.getInstance().getGameScene().getRole().useShield();
		} else {
			// 判断是否有针对这个道具的/其他的快速购买跟踪
			if (!MyGame.getInstance().getGameScene().getMyHUD().isCanBuyProp()) {
				buyProp(35, 2);
			}
		}
	}

	@Override
	public Prop deepCopy() {
		return new ShieldProp(mX, mY);
	}

	@Override
	public void refresh() {
		if (quantity > 0) {
			this.mAlpha = 1;
		} else {
			this.mAlpha = 0.5f;
		}
	}

	@Override
	protected boolean isCanUseProp() {
		// While the role is invincible the touch is refused before logic() and persistent(), so no
		// shield is spent.
		return super.isCanUseProp() // 道具使用的条件
				&& !MyGame.getInstance().getGameScene().getRole().isInvincible(); // 无敌时不能使用能量罩
	}
}
