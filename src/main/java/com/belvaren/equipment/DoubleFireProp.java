/*
 * Provides the fire-upgrade item button. With a positive count stored under ID 36, a touch calls
 * the role's upgradeFire; otherwise it may open a purchase prompt for two items. persistent() then
 * lowers the stored count and sets the button to full or half alpha.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.gun.role.RoleGun;


public class DoubleFireProp extends Prop {

	public DoubleFireProp(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().propHUDMap.get("doubleFire"));
	}

	/** 单机屏双倍道具数量持久化 */
	@Override
	public void persistent() {
		// 获取道具数量，进行累减并存入
		cutItemsAmount(36);
		// 屏幕上的道具数量根据实时的商店道具数量显示
		quantity = getItemsAmount(36);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public void refreshQuantity() {
		quantity = getItemsAmount(36);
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
			MyGame.getInstance().getGameScene().getRole().upgradeFire();
		} else {
			// 判断是否有针对这个道具的/其他的快速购买跟踪
			if (!MyGame.getInstance().getGameScene().getMyHUD().isCanBuyProp()) {
				buyProp(36, 2);
			}
		}
	}

	@Override
	public Prop deepCopy() {
		return new DoubleFireProp(mX, mY);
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
		// The first entry of the role's gun list is cast to RoleGun, and its fire level must be
		// below 3. At level 3 the touch is refused before logic() and persistent() run, so no item
		// is spent.
		return super.isCanUseProp() // 道具使用的条件
				&& ((RoleGun) MyGame.getInstance().getGameScene().getRole().getGunList().get(0)).getFireLevel() < 3; // 双倍火力不超过3级
	}

}
