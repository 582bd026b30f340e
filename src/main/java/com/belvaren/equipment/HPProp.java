/*
 * Provides the health item button. With a positive count stored under ID 34, a touch sets the
 * role's current blood back to its original value; otherwise it may open a purchase prompt for two
 * items. persistent() then lowers the stored count and sets the button alpha.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;


public class HPProp extends Prop {

	public HPProp(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().propHUDMap.get("hp"));
	}

	/** 单机屏HP道具数量持久化 */
	@Override
	public void persistent() {
		// 获取道具数量，进行累减并存入
		cutItemsAmount(34);
		// 屏幕上的道具数量根据实时的商店道具数量显示
		quantity = getItemsAmount(34);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public void refreshQuantity() {
		quantity = getItemsAmount(34);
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
			MyGame.getInstance().getGameScene().getRole().setCurrentBlood(MyGame.getInstance().getGameScene().getRole().getOriginalBlood());
		} else {
			// 判断是否有针对这个道具的/其他的快速购买跟踪
			if (!MyGame.getInstance().getGameScene().getMyHUD().isCanBuyProp()) {
				buyProp(34, 2);
			}
		}
		// Runs on both paths, so the HUD shows the refill within the same touch.
		MyGame.getInstance().getGameScene().getMyHUD().doUpdate();

	}

	@Override
	public Prop deepCopy() {
		return new HPProp(mX, mY);
	}

	protected static void updateQuantity() {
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
		// At full blood the touch is refused before logic() and persistent(), so no item is spent
		// on a role that cannot gain health.
		return super.isCanUseProp() // 道具使用的条件
				&& MyGame.getInstance().getGameScene().getRole().getCurrentBlood() < MyGame.getInstance().getGameScene().getRole().getOriginalBlood(); // 不在英雄满血时使用
	}
}
