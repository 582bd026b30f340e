/*
 * Builds the level-select screen: a background, then one Button for each level from 0 to 6. Each
 * button gets its level in a one-element array and the saved current level, is registered for
 * touch, and has its 1-based number drawn on top.
 */
package com.beltaren.wegameplay.scene;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.loader.TextureLoader;
import com.beltaren.wegameplay.scene.util.Button;
import com.belvaren.data.Share;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

/** 关卡地图：每关一个按钮，已到达的关卡才能进入 */
public class MapScene extends Scene {
	public MapScene() {
		MyGame game = MyGame.getInstance();
		TextureLoader loader = game.getmTextureLoader();
		attachChild(new Sprite(0, 0, loader.menuMap.get("mapBg")));
		int currentLevel = Share.getCurrentLevel(game);
		for (int level = 0; level <= 6; level++) { // 关卡 0..6，显示为 1..7
			// Three buttons per row, with rows rising upward: level 4 sits at x 200, y 460.
			float x = 60 + 140 * (level % 3), y = 620 - 160 * (level / 3);
			Button button = new Button(x, y, loader.menuMap.get("level"), new int[] { level }, currentLevel);
			attachChild(button);
			registerTouchArea(button);
			attachChild(new Text(x + 32, y + 22, loader.gameFont, "" + (level + 1)));
		}
	}
}
