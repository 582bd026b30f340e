/*
 * Enemy sprite built from one level entry: the type picks texture and gun, the modifier picks a
 * movement pattern applied every frame, and blood and prize are read and written from outside when
 * hits land. Its gun only counts frames when shoot is called while the enemy is on screen.
 */
package com.beltaren.wegameplay.emeny;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.gun.Gun;
import com.belvaren.data.EmenyInfo;

import org.anddev.andengine.entity.sprite.TiledSprite;

/**
 * 敌机。modifier 选移动方式："1" 直线下降，"2" 左右摆动着下降，"3" 下降到上方后左右来回（首领）。
 */
public class Emeny extends TiledSprite implements IEmenyAction {
	private int type;
	private int modifier;
	private int prize;
	private int blood;
	private float time;
	private Gun gun;

	public Emeny(EmenyInfo info) {
		// Types above 10000 all share the boss texture; others use emeny plus the type, e.g. type
		// 3 maps to emeny3.
		super(info.getX(), info.getY(), MyGame.getInstance().getmTextureLoader().emenyMap.get(info.getEmenyType() > 10000 ? "boss" : "emeny" + info.getEmenyType()));
		type = info.getEmenyType();
		// A missing modifier means straight descent; any value other than 2 or 3 also takes the
		// straight branch.
		modifier = info.getModifierNum() == null ? 1 : Integer.parseInt(info.getModifierNum().trim());
		prize = info.getPrize();
		blood = info.getEmenyBlood();
		// Bosses fire every 25 counted frames with 20-damage bullets, others every 60 with
		// 10-damage bullets, straight down at 250 px/s from the bottom centre.
		gun = new Gun(type > 10000 ? 25 : 60) {
			@Override
			protected void fire() {
				MyGame.getInstance().getGameScene().addEmenyBullet(new Bullet(getX() + getWidth() / 2, getY() + getHeight(), "emeny", 0, 250, type > 10000 ? 20 : 10));
			}
		};
		gun.setFire(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Accumulated lifetime is the phase of the cosine sway below.
		time += pSecondsElapsed;
		if (modifier == 2) {
			// Horizontal speed swings between -120 and 120 px/s, one cycle about every 3.1 s,
			// while it falls at 80 px/s.
			setPosition(mX + (float) Math.cos(time * 2) * 120 * pSecondsElapsed, mY + 80 * pSecondsElapsed);
		} else if (modifier == 3) {
			// Sinks at 60 px/s until y reaches 80, then only sways, one cycle about every 6.3 s.
			setPosition(mX + (float) Math.cos(time) * 100 * pSecondsElapsed, mY < 80 ? mY + 60 * pSecondsElapsed : mY);
		} else {
			setPosition(mX, mY + 120 * pSecondsElapsed);
		}
	}

	/** 在镜头内时开火 */
	public void shoot() {
		if (gun.isFire() && isInCamera()) {
			gun.shoot();
		}
	}

	public boolean isInCamera() {
		return MyGame.getInstance().mCamera.isRectangularShapeVisible(this);
	}

	public int getEmenyType() {
		return type;
	}

	public int getBlood() {
		return blood;
	}

	public void setBlood(int blood) {
		this.blood = blood;
	}

	public boolean isDeath() {
		return blood <= 0;
	}

	public int getPrize() {
		return prize;
	}
}
