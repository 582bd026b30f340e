/*
 * Main-menu entry sprite that reacts only while MyGame reports it is touchable, and only to touch
 * release. It then plays the click sound and clears MyGame's isCurrentSceneMenu flag. Scene number
 * 12 asks the menu to show its new-game prompt. Any other number plays a bounce and passes the
 * number to the menu's onPushItem.
 */
package com.beltaren.wegameplay.scene.util;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.scene.MenuScene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class MenuItem extends Sprite {

	MenuScene mMainMenu;

	int sceneNum;

	public MenuItem(float pX, float pY, TextureRegion pTextureRegion,
			MenuScene pMainMenu, int sceneNum) {

		super(pX, pY, pTextureRegion);

		this.mMainMenu = pMainMenu;

		this.sceneNum = sceneNum;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (MyGame.getInstance().isTouchable()) {
			if (pSceneTouchEvent.isActionUp()) {
				// Scene 12 gets no bounce and does not switch off touch on the menu's child scene.
				if (sceneNum == 12) {

					MyGame.getInstance().getmSoundLoader()
							.getGameSoundMap().get("mainMenuPush").play();
					mMainMenu.showIsNewGame();
					MyGame.getInstance().isCurrentSceneMenu = false;
				} else {
					// The bounce scales from 1x to 2x over 0.2 s and back over 0.2 s, 0.4 s in
					// total. The listener switches off touch-area binding on the menu's child
					// scene when the bounce starts. The finish callback is empty, so the binding
					// is not restored here.
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									mMainMenu.childScene
											.setTouchAreaBindingEnabled(false);
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}
							},
							new SequenceEntityModifier(new ScaleModifier(0.2f,
									1f, 2f), new ScaleModifier(0.2f, 2f, 1f)));

					MyGame.getInstance().getmSoundLoader()
							.getGameSoundMap().get("mainMenuPush").play();
					// The bounce is registered before onPushItem runs, so it starts on the next
					// update whatever the menu does with the scene number.
					registerEntityModifier(entityModifier);
					mMainMenu.onPushItem(sceneNum);
					MyGame.getInstance().isCurrentSceneMenu = false;
				}
			}
		}
		// It returns true even when the game is not touchable, so the touch is reported as handled
		// in every case.
		return true;
	}
}
