/*
 * In-level overlay showing HP and score, a row of props bought in the shop, and a small state
 * machine of playing, waiting for rebirth, won and lost. The scene calls doUpdate, onRoleDeath and
 * showWin; panel buttons route through onPushButton to WiYunPay purchases or scene changes, while
 * onPushReBirthYes, onPushBuyPropFastYes and nextLevel are the public entry points that finish
 * those flows. Prop counts live in the amount preferences file, which the fast-buy path writes and
 * refreshQuantity rereads.
 */
package com.beltaren.wegameplay.hud;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.role.Role;
import com.beltaren.wegameplay.scene.GameScene;
import com.beltaren.wegameplay.shop.WiYunPay;
import com.belvaren.equipment.BombProp;
import com.belvaren.equipment.DoubleFireProp;
import com.belvaren.equipment.HPProp;
import com.belvaren.equipment.HelperProp;
import com.belvaren.equipment.Prop;
import com.belvaren.equipment.ShieldProp;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/** 关卡 HUD：血量、得分、道具栏、快速购买跟踪，复活、胜利、失败面板 */
public class MyHUD extends HUD {
	/**
	 * Only PLAYING allows props; the other three match whichever panel is showing.
	 */
	private static final int PLAYING = 0, REBIRTH = 1, WON = 2, LOST = 3;
	private int state = PLAYING;
	private GameScene scene;
	private List<Prop> props = new ArrayList<Prop>();
	private ChangeableText blood, score, track;
	/**
	 * Prop ID and count of the current fast-buy offer, credited by onPushBuyPropFastYes.
	 */
	private int trackID, trackCount;
	/**
	 * Seconds left before the offer text hides itself.
	 */
	private float trackTime;
	private Entity rebirthPanel, winPanel, lostPanel;

	public MyHUD(GameScene scene) {
		this.scene = scene;
		blood = new ChangeableText(10, 10, MyGame.getInstance().getmTextureLoader().gameFont, "", 16);
		score = new ChangeableText(250, 10, MyGame.getInstance().getmTextureLoader().gameFont, "", 16);
		track = new ChangeableText(10, 690, MyGame.getInstance().getmTextureLoader().gameFont, "", 20);
		track.setVisible(false);
		attachChild(blood);
		attachChild(score);
		attachChild(track);
		// Each non-null slot goes in as a deepCopy in a row 94 px apart at y 740; empty slots
		// leave no gap, so the third copy sits at x 196.
		for (Prop prop : MyGame.getInstance().getShopTransfer().getmPropArray()) {
			if (prop != null) {
				prop = prop.deepCopy();
				prop.setPosition(8 + props.size() * 94, 740);
				props.add(prop);
				attachChild(prop);
				registerTouchArea(prop);
			}
		}
		refreshQuantity();
		rebirthPanel = panel("是否复活？", "yes", "no");
		winPanel = panel("胜利！", "next", null);
		lostPanel = panel("失败", "menu", null);
		// The scene must already have its role here, since doUpdate reads it.
		doUpdate();
	}

	/** 居中的面板，带标题与一两个按钮，初始隐藏 */
	private Entity panel(String title, String button1, String button2) {
		Entity panel = new Entity(40, 280);
		panel.attachChild(new Sprite(0, 0, MyGame.getInstance().getmTextureLoader().hudMap.get("panel")));
		panel.attachChild(new Text(30, 30, MyGame.getInstance().getmTextureLoader().gameFont, title));
		// A single button is centred at x 140; two buttons sit at 40 and 240.
		button(panel, button2 == null ? 140 : 40, button1);
		if (button2 != null) {
			button(panel, 240, button2);
		}
		panel.setVisible(false);
		attachChild(panel);
		return panel;
	}

	private void button(final Entity panel, float x, final String name) {
		Sprite button = new Sprite(x, 140, MyGame.getInstance().getmTextureLoader().hudMap.get(name)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hidden panels' buttons stay registered as touch areas, so this check keeps them
				// inert and lets the touch pass on.
				if (!panel.isVisible()) {
					return false;
				}
				if (pSceneTouchEvent.isActionUp()) {
					// Acts on finger-up only; down and move events are just consumed.
					onPushButton(name);
				}
				return true;
			}
		};
		panel.attachChild(button);
		registerTouchArea(button);
	}

	private void onPushButton(String name) {
		if (name.equals("yes")) {
			// Yes only starts a purchase; the panel stays up until onPushReBirthYes runs.
			WiYunPay.getInstance().buyLife();
		} else if (name.equals("no")) {
			onPushReBirthNo();
		} else if (name.equals("next")) {
			// Next moves on only when activated; otherwise it starts the level purchase and the
			// win panel stays.
			if (WiYunPay.getInstance().isActivate()) {
				nextLevel();
			} else {
				WiYunPay.getInstance().buyLevel();
			}
		} else {
			// Any other name, here menu, returns to the menu.
			MyGame.getInstance().Into(0, null);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The countdown runs only while the offer shows; the assignment inside the condition
		// decrements it each frame.
		if (track.isVisible() && (trackTime -= pSecondsElapsed) <= 0) {
			track.setVisible(false);
		}
	}

	/** 可以使用道具：游戏进行中（未胜利、失败或等待复活） */
	public boolean isCanUseProp() {
		return state == PLAYING;
	}

	/** 正显示快速购买跟踪 */
	public boolean isCanBuyProp() {
		return track.isVisible();
	}

	public void doUpdate() {
		Role role = scene.getRole();
		blood.setText("HP " + role.getCurrentBlood() + "/" + role.getOriginalBlood());
		score.setText("得分 " + scene.getScore());
	}

	public void refresh() {
		for (Prop prop : props) {
			prop.refresh();
		}
	}

	private void refreshQuantity() {
		for (Prop prop : props) {
			// Each prop type's refreshQuantity is reached through its own cast; a Prop subclass
			// outside these five is skipped.
			if (prop instanceof BombProp) {
				((BombProp) prop).refreshQuantity();
			} else if (prop instanceof DoubleFireProp) {
				((DoubleFireProp) prop).refreshQuantity();
			} else if (prop instanceof HPProp) {
				((HPProp) prop).refreshQuantity();
			} else if (prop instanceof ShieldProp) {
				((ShieldProp) prop).refreshQuantity();
			} else if (prop instanceof HelperProp) {
				((HelperProp) prop).refreshQuantity();
			}
		}
	}

	/** 显示快速购买跟踪：道具名 x 数量，10 秒后隐去 */
	public void showBuyPropFastTrack(int ID, String text, int count) {
		trackID = ID;
		trackCount = count;
		// e.g. ID 3, text Bomb, count 5 shows Bomb x 5; a new offer replaces the old one and
		// restarts the 10 seconds.
		track.setText(text + " x " + count);
		track.setVisible(true);
		trackTime = 10;
	}

	/** 快速购买成功：道具数量加上跟踪的数量 */
	public void onPushBuyPropFastYes() {
		SharedPreferences amount = MyGame.getInstance().getSharedPreferences("amount", Context.MODE_PRIVATE);
		// Adds to the count under amount plus ID, starting from 0: with 2 stored and a tracked
		// count of 5, amount3 becomes 7, committed before the props reread it.
		amount.edit().putInt("amount" + trackID, amount.getInt("amount" + trackID, 0) + trackCount).commit();
		track.setVisible(false);
		refreshQuantity();
	}

	/** 主角阵亡：有免费复活次数时直接复活，否则询问是否购买复活 */
	public void onRoleDeath() {
		// plane is the scene's stock of free lives; with 1 left the first death uses it and the
		// next opens the rebirth panel.
		if (scene.plane > 0) {
			scene.plane--;
			onPushReBirthYes();
		} else {
			state = REBIRTH;
			rebirthPanel.setVisible(true);
		}
	}

	public void onPushReBirthYes() {
		rebirthPanel.setVisible(false);
		// Role.rebirth restores full HP and grants 2 seconds of invincibility.
		scene.getRole().rebirth();
		state = PLAYING;
		doUpdate();
	}

	public void onPushReBirthNo() {
		rebirthPanel.setVisible(false);
		state = LOST;
		lostPanel.setVisible(true);
	}

	public void showWin() {
		state = WON;
		winPanel.setVisible(true);
	}

	/** 进入下一关，第 7 关之后回到菜单 */
	public void nextLevel() {
		// Level 6 and above go to the menu; e.g. level 5 leads to level 6, level 6 to the menu.
		if (scene.getLevel() < 6) {
			MyGame.getInstance().Into(10, new int[] { scene.getLevel() + 1 });
		} else {
			MyGame.getInstance().Into(0, null);
		}
	}
}
