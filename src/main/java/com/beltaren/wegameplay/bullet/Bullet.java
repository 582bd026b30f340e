/*
 * Sprite that moves in a straight line at a fixed speed in pixels per second and carries the
 * damage it deals; guns create it and hand it to the game scene.
 */
package com.beltaren.wegameplay.bullet;

import com.beltaren.wegameplay.MyGame;

import org.anddev.andengine.entity.sprite.TiledSprite;

/** 子弹：按速度直线飞行，命中时扣除 power 点血 */
public class Bullet extends TiledSprite {
	private float xSpeed, ySpeed;
	private int power;

	/** 以 (pX, pY) 为中心，name 为 bulletMap 中的贴图 */
	public Bullet(float pX, float pY, String name, float xSpeed, float ySpeed, int power) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().bulletMap.get(name));
		// The constructor receives the centre; subtracting half the size gives the top-left
		// corner, e.g. a 16x32 bullet at (100, 200) sits at (92, 184).
		setPosition(pX - getWidth() / 2, pY - getHeight() / 2);
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		this.power = power;
	}

	public int getPower() {
		return power;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Frame-rate independent: at ySpeed -600 a 0.016 s frame moves it up 9.6 px.
		setPosition(mX + xSpeed * pSecondsElapsed, mY + ySpeed * pSecondsElapsed);
	}
}
