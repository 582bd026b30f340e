/*
 * Level-select sprite that spins all the time and pulses its scale between 0.6 and 0.9. When a
 * touch is released, it plays the click sound. In test mode it then enters the game directly;
 * otherwise it passes itself to WiYunPay.buyMap.
 */
package com.beltaren.wegameplay.scene.util;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.shop.WiYunPay;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Button extends Sprite {
	private boolean turnDirector;	
	private int currentLevel; //当前关
	private int[] pTmp;//map   数据 
	
	
	/**
	 * Any level above 6 is stored as 6, so gotoGame compares at most 6. The starting scale of 0.9
	 * is the top of the pulse range, so the first frames shrink the sprite.
	 */
	public Button(float pX, float pY, TextureRegion pTextureRegion,int[] pTmp,int currentLevel) {
		super(pX, pY, pTextureRegion);
		this.currentLevel = currentLevel;
		if(this.currentLevel >= 6){
			this.currentLevel = 6;
		}
		this.pTmp = pTmp;
		this.setScale(0.9f);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionUp()){
			MyGame.getInstance().getmSoundLoader().getGameSoundMap().get("mainMenuPush").play();
			if (MyGame.isTest) {
				gotoGame();
			} else {
				WiYunPay.getInstance().buyMap(this);// 付费购买关卡
			}
		}
		return true;
	}
	
	/*
	 * 进入游戏（可用时）
	 */
	public void gotoGame(){
		// The game opens only when the capped level is at least the first map entry. For example,
		// level 6 with pTmp[0] = 7 does nothing.
		if(currentLevel >= pTmp[0])
		MyGame.getInstance().Into(10,pTmp);
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Rotation grows by 300 degrees per second, so at 60 frames per second that is 5 degrees a
		// frame.
		setRotation(getRotation() + 300 * pSecondsElapsed);
		// A true turnDirector means the sprite is growing. The direction flips once the scale
		// passes 0.9 going up or 0.6 going down.
		if(turnDirector){
			setScale(getScaleX() + 0.1f * pSecondsElapsed);
			if(getScaleX() >= 0.9f){
				turnDirector = !turnDirector;
			}
		}else{
			setScale(getScaleX() - 0.1f * pSecondsElapsed);
			if(getScaleX() <= 0.6f){
				turnDirector = !turnDirector;
			}
		}
		
	}
}
