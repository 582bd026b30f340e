/*
 * Drives the right arrow of the equipment bar's item paging, taking turns with Shop.left. work
 * lights tile 1, starts a 0.6-second bounce and registers the arrow for touch. stopWork and
 * stopAndBack undo all of that and differ only in the nextShow value they leave.
 */
package com.beltaren.wegameplay.shop;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.scene.Shop;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

/** Left's mirror: while it works the items past the fourth are shown (nextShow false). */
public class Right extends AnimatedSprite {

	private LoopEntityModifier loopModifier;

	private Shop shop;

	public Right(float pX, float pY, Shop mShop) {
		super(pX, pY, MyGame.getInstance()
				.getmTextureLoader().shopTiledMap.get("right"));
		this.shop = mShop;
		// Built once from the starting x, so the bounce always stays around the original position.
		// The stop methods reset it so the next work replays it from the start.
		loopModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(0.3f, getX(), getX() + 10),
				new MoveXModifier(0.3f, getX() + 10, getX())));
	}

	public void work() {
		shop.nextShow = false;
		setCurrentTileIndex(1);
		// Clearing first keeps repeated work calls from stacking the loop.
		clearEntityModifiers();
		registerEntityModifier(loopModifier);
		shop.childScene.registerTouchArea(this);
	}

	public void stopWork() {
		shop.childScene.unregisterTouchArea(this);
		setCurrentTileIndex(0);
		unregisterEntityModifier(loopModifier);
		loopModifier.reset();
		shop.nextShow = true;
	}

	public void stopAndBack() {
		shop.childScene.unregisterTouchArea(this);
		setCurrentTileIndex(0);
		unregisterEntityModifier(loopModifier);
		loopModifier.reset();
		shop.nextShow = false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		shop.toSound();
		stopWork();
		shop.left.work();
		return false;
	}
}
