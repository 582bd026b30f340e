/*
 * Implements a companion sprite that enters, drifts around the player's role, fires and leaves,
 * driven by the state in statu. makeCome or setReady sets entry state 0, and comeToStage then
 * raises the sprite until y is 300 or less before switching to free movement (2). leavesStage sets
 * exit state 1, and leaveToStage rises past y -200 before resetting to standby (3). In standby,
 * onStandby keeps the sprite hidden below the screen with firing off. move() advances whichever
 * state is current, and shoot() fires the guns only while isFire is set.
 */
package com.belvaren.equipment;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.gun.Gun;
import com.beltaren.wegameplay.gun.role.HelperGun;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Helper extends AnimatedSprite {

	private boolean isFire = true;
	/**
	 * Calls left before doMoveAI picks a new random direction. It starts at 10 and is later reset
	 * to a value from 0 to 29.
	 */
	private int moveCount = 10;
	private float moveBottom = 50;
	private float moveTop = 50;
	private float moveLeft = 50;
	private float moveRight = 50;
	private float xSpeed;
	private float ySpeed;

	public List<Gun> gunList;

	public Helper(float pX, float pY) {
		super(pX, pY, MyGame.getInstance().getmTextureLoader().roleMap.get("helper").deepCopy());
		initShadow();
		initShoot();
		this.setCurrentTileIndex(4);
		this.setVisible(false); // 初始状态下是不可视的
		this.setIgnoreUpdate(true); // 初始状态下不更新逻辑
	}

	public void shoot() {
		if (isFire && gunList != null) {
			for (int i = 0; i < gunList.size(); i++) {
				Gun gun = gunList.get(i);
				if (gun.isFire()) {
					gun.shoot();
				}
			}
		}
	}

	public void setRelativeXY(float top, float bottom, float left, float right) {
		moveTop = top;
		moveBottom = bottom;
		moveLeft = left;
		moveRight = right;
	}

	public void move(float pSecondsElapsed) {
		if (statu == 0) {
			comeToStage(pSecondsElapsed);
		} else if (statu == 1) {
			leaveToStage(pSecondsElapsed);
		} else if (statu == 2) {
			doMoveAI(pSecondsElapsed);
		} else if (statu == 3) {
			onStandby();
		}
	}

	/** 待命状态，移出屏幕并隐藏 */
	private void onStandby() {
		this.setPosition(mX, 1300);
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		isFire = false;
		isInstage = false;
	}

	/**
	 * Starts in standby (3), so a new helper stays hidden and off the field until setReady or
	 * makeCome is called.
	 */
	private int statu = 3; // 0入场 1离场 2场上移动 3待命
	/**
	 * Five 100 ms durations for frames 0 to 4 of the left animation; rightAction holds four for
	 * frames 9 to 12. Each array's length must match its frame range.
	 */
	private long[] leftAction = { 100, 100, 100, 100, 100 };
	private long[] rightAction = { 100, 100, 100, 100 }; 

	public AnimatedSprite shadow;
	private boolean isInstage;

	/** 处于准备状态 */
	public void setReady() {
		this.setVisible(true);
		this.setIgnoreUpdate(false);
		isFire = true;
		statu = 0;
	}

	/** 从出生点到准备位置 */
	public void makeCome(float x, float y) {
		setReady();
		this.setPosition(x, y);
	}

	/** 从出生点进入场景 */
	private void comeToStage(float pSecondsElapsed) {
		// Rises at 2200 units per second. From y 1300 at 0.016 s per frame, that is about 35 units
		// per frame until y reaches 300.
		if(mY>300)
			{
			this.setPosition(mX, mY - 2200 * pSecondsElapsed);
			}
		else
			{
			isInstage = true;
			statu = 2;
			}
	}
	
	public boolean isInstage(){
		return isInstage;
	}

	/** 召唤结束，离开赛场 */
	public void leavesStage() {
		statu = 1;
	}

	public int getStatu() {
		return statu;
	}

	public void resetStatu() {
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		statu = 3;
	}

	/** 向上离开场景，越过上边界后复位 */
	private void leaveToStage(float pSecondsElapsed) {
		if (mY >= -200) {
			this.setPosition(mX, mY - 600 * pSecondsElapsed);
		} else {
			resetStatu();
		}
	}

	private void doMoveAI(float pSecondsElapsed) {
		// 每隔随机的帧数改变一次方向
		this.setPosition(this.getX() + xSpeed * 15, this.getY() + ySpeed * 15);
		moveCount--;
		if (moveCount <= 0) {
			xSpeed = (float) (Math.random() - 0.5);
			ySpeed = (float) (Math.random() - 0.5);

			// When the helper is moveBottom or more below the role (larger y), ySpeed is forced
			// negative to turn it back. The following checks do the same for the top, right and
			// left margins set by setRelativeXY.
			if (MyGame.getInstance().getGameScene().getRole().getY() + moveBottom <= mY) {
				ySpeed = -Math.abs(ySpeed);
			} else if (MyGame.getInstance().getGameScene().getRole().getY() - moveTop >= mY) {
				ySpeed = Math.abs(ySpeed);
			}
			if (MyGame.getInstance().getGameScene().getRole().getX() + moveRight <= mX) {
				xSpeed = -Math.abs(xSpeed);
				actionLeft();
			} else if (MyGame.getInstance().getGameScene().getRole().getX() - moveLeft >= mX) {
				xSpeed = Math.abs(xSpeed);
				actionRight();
			}
			// A result of 0 makes the very next call choose a new direction, because moveCount
			// then drops to -1.
			moveCount = (int) (Math.random() * 30f);
		}
	}

	private void initShoot() { // 把自己支持的枪都塞进来
		gunList = new ArrayList<Gun>();
		HelperGun gun = new HelperGun(this);
		gun.setFire(true);
		gunList.add(gun);
	}

	private void actionLeft() {
		animate(leftAction, 0, 4, false);
		shadow.animate(leftAction, 0, 4, false);
	}

	private void actionRight() {
		animate(rightAction, 9, 12, false);
		shadow.animate(rightAction, 9, 12, false);
	}

	private void initShadow() {
		shadow = new AnimatedSprite(50, 60, MyGame.getInstance().getmTextureLoader().roleMap.get("helperShadow"));
		// The shadow is a child drawn at offset (50, 60) and is animated together with the helper
		// in actionLeft and actionRight. initShadow must therefore run before either of those.
		attachChild(shadow);
	}
}
