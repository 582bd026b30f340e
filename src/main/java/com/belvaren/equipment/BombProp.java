/*
 * Provides the bomb item button. A touch goes through Prop.onAreaTouched, which calls logic() to
 * detonate a bomb or open a quick purchase. It then calls persistent(), which lowers the count
 * stored under ID 32 and dims the button to half alpha when none remain. The static quantity is
 * what logic() and refresh() check.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.emeny.IEmenyAction;


public class BombProp extends Prop {

	public BombProp(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().propHUDMap.get("bomb"));
	}

	/** 单机屏炸弹道具数量持久化 */
	@Override
	public void persistent() {
		// 获取道具数量，进行累减并存入
		cutItemsAmount(32);
		// 屏幕上的道具数量根据实时的商店道具数量显示
		quantity = getItemsAmount(32);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	public void refreshQuantity() {
		quantity = getItemsAmount(32);
		if (quantity <= 0) {
			setAlpha(0.5f);
		} else {
			setAlpha(1.0f);
		}
	}

	/**
	 * Static, so every BombProp instance, including deepCopy results, shares one count. It only
	 * changes in persistent() and refreshQuantity(), which reload it from storage.
	 */
	public static int quantity;

	@Override
	protected void logic() {
		if (quantity >= 1) {
			makeBomb();
		} else {
			// 判断是否有针对这个道具的/其他的快速购买跟踪
			if (!MyGame.getInstance().getGameScene().getMyHUD().isCanBuyProp()) {
				buyProp(32, 1);
			}
		}
	}

	@Override
	public Prop deepCopy() {
		return new BombProp(mX, mY);
	}

	/** 使用炸弹 */
	public void makeBomb() {
		MyGame.getInstance().getGameScene().makeVibrate(100);
		IEmenyAction emeny;
		for (int i = 0; i < MyGame.getInstance().getGameScene().getEmenyVector().size(); i++) {

			emeny = MyGame.getInstance().getGameScene().getEmenyVector().get(i);
			if (emeny.isInCamera()) {
				// Only enemies inside the camera with a type value of at most 10000 are hit. Any
				// enemy this kills is passed to onEmenyDeath in the same loop.
				if (emeny.getEmenyType() <= 10000) {
					emeny.setBlood(emeny.getBlood() - 1000); // 造成固定伤害
					if (emeny.isDeath()) {
						MyGame.getInstance().getGameScene().onEmenyDeath(emeny);
					}
				}
			}
		}

		Bullet bullet;
		for (int i = 0; i < MyGame.getInstance().getGameScene().getEmenyGunVector().size(); i++) {
			bullet = MyGame.getInstance().getGameScene().getEmenyGunVector().get(i);
			if (MyGame.getInstance().mCamera.isRectangularShapeVisible(bullet)) {
				// Visible enemy bullets stay in the vector and are only moved far outside the
				// camera view.
				bullet.setPosition(20000, 20000);
			}
		}
	}

	@Override
	public void refresh() {
		if (quantity > 0) {
			this.mAlpha = 1;
		} else {
			this.mAlpha = 0.5f;
		}

	}
}
