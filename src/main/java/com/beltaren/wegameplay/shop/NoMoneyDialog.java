/*
 * Lays a not-enough-gold notice over the shop dialog's scene, with a close sprite and a confirm
 * sprite. Both tear the notice down and close the main dialog, and confirm also calls
 * mShop.ShowProps(4). While the notice is up, the main dialog's close sprite is out of the touch
 * areas. closeDialog restores it and clears mainDialog.noMoneyDialog so MyDialog can build a new
 * notice next time.
 */
package com.beltaren.wegameplay.shop;

import com.beltaren.wegameplay.MyGame;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class NoMoneyDialog {
	private MyGame mContext;
	private Sprite block;
	private Sprite close;
	private Text text;
	private Sprite button;
	private Scene scene;
	private Sound closeDialogSound;
	private MyDialog mainDialog;
	public NoMoneyDialog(MyGame context,Scene pScene,MyDialog pDialog){
		mContext = context;
		scene =pScene;
		mainDialog = pDialog;
		closeDialogSound = mContext.getmSoundLoader().shopSoundMap.get("closeDialog");
		TextureRegion blockTexture = context.getmTextureLoader().shopMap.get("dialog_shop");
		block = new Sprite((480f-blockTexture.getWidth())/2f,(800f-blockTexture.getHeight())/2f,blockTexture);
		
		// Replaces the vertically centred y with 220, the y MyDialog gives its own sprite, so the
		// notice lies over the main dialog.
		block.setPosition((480f-blockTexture.getWidth())/2f,220);
		TextureRegion closeTexture = mContext.getmTextureLoader().shopMap.get("close");
		close = new Sprite(364,5,closeTexture){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					closeDialog();
					mainDialog.clickClose();
				}
				return true;
			};
		};
		text = new Text(-500,-500,mContext.getmTextureLoader().priceFont,"您的余额不足，请立刻充值能量石！");
		// Text is centred across the block at one fifth of its height, and the confirm button
		// below at three fifths.
		text.setPosition((block.getWidth()-text.getWidth())/2,block.getHeight()/5);
		TextureRegion buttonTexture = context.getmTextureLoader().shopMap.get("ensure");
		button = new Sprite((block.getWidth()-buttonTexture.getWidth())/2,block.getHeight()*3/5,buttonTexture){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					closeDialog();
					mainDialog.clickClose();
					mContext.mShop.ShowProps(4);
				}
				return true;
			}
		};
		init();
	}
	private void init() {
		scene.attachChild(block);
		block.attachChild(close);
		block.attachChild(text);
		block.attachChild(button);
		scene.registerTouchArea(close);
		scene.registerTouchArea(button);
		// Stops the main dialog's close sprite from taking touches under the notice.
		scene.unregisterTouchArea(mainDialog.close);
	}
	public void closeDialog(){	
		// Gives the main close sprite back its touch area before removing this notice's own two.
		// It then detaches everything, drops the references, and clears the main dialog's field.
		scene.registerTouchArea(mainDialog.close);
		closeDialogSound.play();
		scene.unregisterTouchArea(close);
		scene.unregisterTouchArea(button);
		block.detachChildren();
		text = null;
		button = null;
		scene.detachChild(block);		
		block = null;
		mainDialog.noMoneyDialog = null;
	}
}
