/*
 * Shows the main menu: the background sits on this scene, and the start and shop MenuItems sit on
 * a transparent child scene that owns their touch areas. onPushItem forwards a scene number to
 * MyGame.Into. showIsNewGame stacks a question scene on that child. A released touch on newGame
 * calls Share.reseNewGame and Share.startNewGame and enters scene 10 at level 0, while goOn enters
 * scene 11.
 */
package com.beltaren.wegameplay.scene;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.scene.util.MenuItem;
import com.belvaren.data.Share;

import java.util.Map;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** 主菜单：开始(12) 询问新游戏或继续，商店(13) */
public class MenuScene extends Scene {
	public Scene childScene = new Scene();
	private Map<String, TextureRegion> menuMap = MyGame.getInstance().getmTextureLoader().menuMap;

	public MenuScene() {
		attachChild(new Sprite(0, 0, menuMap.get("menuBg")));
		childScene.setBackgroundEnabled(false);
		add(childScene, new MenuItem(140, 400, menuMap.get("start"), this, 12));
		add(childScene, new MenuItem(140, 520, menuMap.get("shop"), this, 13));
		setChildScene(childScene);
	}

	private static void add(Scene scene, Sprite item) {
		scene.attachChild(item);
		scene.registerTouchArea(item);
	}

	/** 询问：新游戏从第一关开始，继续则进入地图 */
	public void showIsNewGame() {
		Scene ask = new Scene();
		ask.setBackgroundEnabled(false);
		ask.attachChild(new Sprite(60, 300, menuMap.get("askBg")));
		add(ask, new Choice(80, 365, "newGame"));
		add(ask, new Choice(250, 365, "goOn"));
		// Modal for update and touch but not for draw, so the menu stays visible behind the
		// question while its buttons stop reacting.
		childScene.setChildScene(ask, false, true, true);
	}

	public void onPushItem(int sceneNum) {
		MyGame.getInstance().Into(sceneNum, null);
	}

	private class Choice extends Sprite {
		private final boolean newGame;

		Choice(float pX, float pY, String name) {
			super(pX, pY, menuMap.get(name));
			newGame = name.equals("newGame");
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Every event is consumed by the true below, but only a release acts.
			if (pSceneTouchEvent.isActionUp()) {
				MyGame game = MyGame.getInstance();
				if (newGame) {
					Share.reseNewGame(game);
					Share.startNewGame(game);
					game.Into(10, new int[] { 0 });
				} else {
					game.Into(11, null);
				}
			}
			return true;
		}
	}
}
