/*
 * Provides the helper item button. With a positive count stored under ID 31, a touch calls the
 * role's callHelper; otherwise it may open a purchase prompt for one item. persistent() then
 * lowers the stored count and sets the button alpha.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;


public class HelperProp extends Prop {

	public HelperProp(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().propHUDMap.get("helper"));
	}

	/** 助手道具数量持久化 */
	@Override
	public void persistent() {
		// 获取道具数量，进行累减并存入
		cutItemsAmount(31);
		// 屏幕上的道具数量根据实时的商店道具数量显示
		quantity = getItemsAmount(31);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public void refreshQuantity() {
		quantity = getItemsAmount(31);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public static int quantity;

	@Override
	protected void logic() {
		if (quantity >= 1) {
			MyGame.getInstance().getGameScene().getRole().callHelper();
		} else {
			// 判断是否有针对这个道具的/其他的快速购买跟踪
			if (!MyGame.getInstance().getGameScene().getMyHUD().isCanBuyProp()) {
				buyProp(31, 1);
			}
		}

	}

	@Override
	public Prop deepCopy() {
		return new HelperProp(mX, mY);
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
		// Status 3 is Helper's standby state. The item therefore cannot be used while the first
		// helper is entering, on the field or leaving.
		return super.isCanUseProp() // 道具使用的条件
				&& MyGame.getInstance().getGameScene().getRole().getHelper1().getStatu() == 3; // 助手不存在
	}
}
