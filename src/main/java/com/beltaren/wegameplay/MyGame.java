/*
 * Activity that boots the AndEngine game and owns scene switching. The engine callbacks build a
 * 480x800 portrait camera, then the shared loaders, shop transfer and shop, then the menu as first
 * scene, and finally payment and SDK setup. A static instance lets scenes, sprites and guns reach
 * the loaders, camera and current game scene; Into swaps scenes and keeps isCurrentSceneMenu in
 * step, which the back key uses to quit, leave the shop or return to the menu.
 */
package com.beltaren.wegameplay;

import android.view.KeyEvent;

import cn.obdeto.wiorange.sdk.ObdeToSdk;

import com.beltaren.wegameplay.loader.SoundLoader;
import com.beltaren.wegameplay.loader.TextureLoader;
import com.beltaren.wegameplay.scene.GameScene;
import com.beltaren.wegameplay.scene.MapScene;
import com.beltaren.wegameplay.scene.MenuScene;
import com.beltaren.wegameplay.scene.Shop;
import com.beltaren.wegameplay.shop.WiYunPay;
import com.belvaren.equipment.ShopTransfer;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** 游戏入口：加载资源，菜单(0)、游戏(10)、地图(11)、商店(13) 之间切换 */
public class MyGame extends BaseGameActivity {
	/**
	 * Set in onLoadEngine, so getInstance returns null before the engine is loaded.
	 */
	private static MyGame instance;
	public static boolean isTest;
	public Camera mCamera;
	public Shop mShop;
	/**
	 * Written by onLoadScene and Into; onKeyDown reads it to decide whether back quits the
	 * activity.
	 */
	public boolean isCurrentSceneMenu;
	private TextureLoader mTextureLoader;
	private SoundLoader mSoundLoader;
	private ShopTransfer mShopTransfer;
	private MenuScene mMenuScene;
	private GameScene mGameScene;

	public static MyGame getInstance() {
		return instance;
	}

	@Override
	public Engine onLoadEngine() {
		instance = this;
		// Fixed 480x800 coordinate space; the ratio policy keeps that aspect on any screen.
		mCamera = new Camera(0, 0, 480, 800);
		EngineOptions options = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(480, 800), mCamera);
		options.setNeedsSound(true);
		return new Engine(options);
	}

	@Override
	public void onLoadResources() {
		// Every texture and sound folder is loaded here, so the maps exist before any scene or
		// sprite is built.
		mTextureLoader = new TextureLoader(this);
		mSoundLoader = new SoundLoader(this);
		mShopTransfer = new ShopTransfer();
		mShop = new Shop();
	}

	@Override
	public Scene onLoadScene() {
		isCurrentSceneMenu = true;
		return mMenuScene = new MenuScene();
	}

	@Override
	public void onLoadComplete() {
		// Runs after the menu scene is set; WiYunPay is initialised before the SDK.
		WiYunPay.getInstance().init();
		ObdeToSdk.init(this);
	}

	/** 菜单显示时其按钮才可点 */
	public boolean isTouchable() {
		// Compared by reference, so a menu built by Into is touchable because Into also stores it
		// in mMenuScene.
		return mEngine.getScene() == mMenuScene;
	}

	public TextureLoader getmTextureLoader() {
		return mTextureLoader;
	}

	public SoundLoader getmSoundLoader() {
		return mSoundLoader;
	}

	public ShopTransfer getShopTransfer() {
		return mShopTransfer;
	}

	public GameScene getGameScene() {
		return mGameScene;
	}

	public void Into(int sceneNum, int[] pTmp) {
		// The HUD and game scene are cleared first, so getGameScene is null everywhere outside a
		// level.
		mCamera.setHUD(null);
		mGameScene = null;
		Scene scene;
		switch (sceneNum) {
		case 10:
			scene = mGameScene = new GameScene(pTmp);
			break;
		case 11:
			scene = new MapScene();
			break;
		// The shop instance is reused and refreshed rather than rebuilt.
		case 13:
			mShop.refresh();
			scene = mShop;
			break;
		// Any other number, including 0, builds a new menu.
		default:
			scene = mMenuScene = new MenuScene();
		}
		// Only 0 sets the flag; another unmatched number such as 12 shows a menu with the flag
		// false.
		isCurrentSceneMenu = sceneNum == 0;
		mEngine.setScene(scene);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back is always consumed: quit from the menu, let the shop handle leaving, otherwise go
		// to the menu.
		if (isCurrentSceneMenu) {
			finish();
		} else if (mEngine.getScene() == mShop) {
			mShop.leave(); // 装备交给下一关
		} else {
			Into(0, null);
		}
		return true;
	}
}
