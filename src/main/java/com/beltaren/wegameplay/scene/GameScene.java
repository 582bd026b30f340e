/*
 * Runs one level of play. Each frame, while the HUD allows play, onManagedUpdate does five things
 * in order. It prunes enemies that were detached or have passed the bottom edge. It declares a win
 * once the controller has no enemies waiting and none remain. It spawns the enemies
 * GameControler.takeDue releases for the elapsed time. It lets the live role and the attached
 * enemies shoot. Then it resolves role bullets against enemies and enemy bullets against the role.
 * Bullets enter only through addRoleBullet and addEmenyBullet, which keep each list in step with
 * the scene graph. A killed enemy is detached at once but leaves emenyVector only at the next
 * frame's prune.
 */
package com.beltaren.wegameplay.scene;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.emeny.Emeny;
import com.beltaren.wegameplay.emeny.IEmenyAction;
import com.beltaren.wegameplay.game.GameControler;
import com.beltaren.wegameplay.hud.MyHUD;
import com.beltaren.wegameplay.role.Role;
import com.belvaren.data.EmenyInfo;
import com.belvaren.data.GameParameter;
import com.belvaren.data.Share;

import java.util.ArrayList;
import java.util.Vector;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/** 关卡场景：敌人按时出场，主角拖动移动，子弹扣血，全部敌人出场且消灭后胜利 */
public class GameScene extends Scene implements Scene.IOnSceneTouchListener {
	/** 剩余免费复活次数 */
	public int plane;
	private GameControler mGameControler;
	private Role role;
	private MyHUD mMyHUD;
	private Vector<Emeny> emenyVector = new Vector<Emeny>();
	private Vector<Bullet> emenyGunVector = new Vector<Bullet>();
	private Vector<Bullet> roleGunVector = new Vector<Bullet>();
	/**
	 * Counts only seconds of unpaused play, since nothing below the early return runs while the
	 * HUD blocks play. The whole total goes to takeDue, so spawning pauses too.
	 */
	private float time;
	private int score;
	/** 手指到主角的偏移 */
	private float touchX, touchY;

	public GameScene(int[] pTmp) {
		mGameControler = new GameControler(pTmp);
		new GameParameter().init(mGameControler);
		attachChild(new Sprite(0, 0, MyGame.getInstance().getmTextureLoader().gameMap.get("background")));
		role = new Role(208, 640);
		attachChild(role);
		attachChild(role.getHelper1());
		attachChild(role.getHelper2());
		mMyHUD = new MyHUD(this);
		MyGame.getInstance().mCamera.setHUD(mMyHUD);
		setOnSceneTouchListener(this);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The return also skips super.onManagedUpdate, so child entities such as enemies and
		// bullets get no updates either.
		if (!mMyHUD.isCanUseProp()) { // 胜利、失败或等待复活时静止
			return;
		}
		super.onManagedUpdate(pSecondsElapsed);
		Camera camera = MyGame.getInstance().mCamera;
		// 被击落或飞出底边的敌人在此移出，炸弹按下标遍历时列表不变
		for (Emeny emeny : new ArrayList<Emeny>(emenyVector)) {
			if (emeny.getY() > camera.getHeight()) {
				emeny.detachSelf();
			}
			if (!emeny.hasParent()) {
				emenyVector.remove(emeny);
			}
		}
		if (mGameControler.getCurrentEmenyReadyList().isEmpty() && emenyVector.isEmpty()) {
			win();
			return;
		}
		time += pSecondsElapsed;
		for (EmenyInfo info : mGameControler.takeDue(time)) {
			Emeny emeny = new Emeny(info);
			emenyVector.add(emeny);
			attachChild(emeny);
		}
		if (role.isLive()) {
			role.shoot();
		}
		for (Emeny emeny : new ArrayList<Emeny>(emenyVector)) {
			if (emeny.hasParent()) {
				emeny.shoot();
			}
		}
		for (Bullet bullet : new ArrayList<Bullet>(roleGunVector)) {
			if (!camera.isRectangularShapeVisible(bullet)) {
				removeBullet(roleGunVector, bullet);
				continue;
			}
			// A bullet hits at most one enemy, because the break ends the search after the first
			// hit. Iterating emenyVector directly works here because onEmenyDeath only detaches
			// and never removes from the list.
			for (Emeny emeny : emenyVector) {
				if (emeny.hasParent() && bullet.collidesWith(emeny)) {
					removeBullet(roleGunVector, bullet);
					emeny.setBlood(emeny.getBlood() - bullet.getPower());
					if (emeny.isDeath()) {
						onEmenyDeath(emeny);
					}
					break;
				}
			}
		}
		for (Bullet bullet : new ArrayList<Bullet>(emenyGunVector)) {
			if (!camera.isRectangularShapeVisible(bullet)) {
				removeBullet(emenyGunVector, bullet);
			} else if (role.isLive() && bullet.collidesWith(role)) {
				removeBullet(emenyGunVector, bullet);
				// An invincible role still absorbs the bullet, which was removed above, but loses
				// no blood.
				if (!role.isInvincible()) {
					role.setCurrentBlood(role.getCurrentBlood() - bullet.getPower());
					mMyHUD.doUpdate();
					if (!role.isLive()) {
						makeVibrate(300);
						mMyHUD.onRoleDeath();
						// Returning ends the frame, so the remaining enemy bullets go unchecked
						// until play resumes.
						return;
					}
				}
			}
		}
	}

	private void removeBullet(Vector<Bullet> vector, Bullet bullet) {
		vector.remove(bullet);
		bullet.detachSelf();
	}

	/** 胜利：记下下一关与得分 */
	private void win() {
		MyGame game = MyGame.getInstance();
		// Progress only moves forward: winning level 2 (0-based) stores 3 unless a higher level is
		// already stored.
		if (Share.getCurrentLevel(game) < getLevel() + 1) {
			Share.setCurrentLevel(game, getLevel() + 1);
		}
		Share.setPoint(game, score);
		mMyHUD.showWin();
	}

	/** 拖动主角 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			// The offset is kept so that the role does not jump under the finger when the drag
			// starts.
			touchX = role.getX() - pSceneTouchEvent.getX();
			touchY = role.getY() - pSceneTouchEvent.getY();
		} else if (pSceneTouchEvent.isActionMove() && mMyHUD.isCanUseProp() && role.isLive()) {
			Camera camera = MyGame.getInstance().mCamera;
			// Clamped to keep the role fully on screen: with a camera width of 480 and a role
			// width of 64, x is held within 0..416.
			role.setPosition(Math.max(0, Math.min(pSceneTouchEvent.getX() + touchX, camera.getWidth() - role.getWidth())),
					Math.max(0, Math.min(pSceneTouchEvent.getY() + touchY, camera.getHeight() - role.getHeight())));
		}
		return true;
	}

	/** 敌人被击落：计奖励并移出场景（下一帧移出列表） */
	public void onEmenyDeath(IEmenyAction emeny) {
		// detachSelf returns true only if the enemy still had a parent, so a second call for the
		// same enemy adds no prize. The cast requires an Emeny.
		if (((Emeny) emeny).detachSelf()) {
			score += emeny.getPrize();
			mMyHUD.doUpdate();
		}
	}

	public void makeVibrate(long ms) {
		if (Share.getIsVibrate(MyGame.getInstance())) {
			MyGame.getInstance().getEngine().vibrate(ms);
		}
	}

	public void addRoleBullet(Bullet bullet) {
		roleGunVector.add(bullet);
		attachChild(bullet);
	}

	public void addEmenyBullet(Bullet bullet) {
		emenyGunVector.add(bullet);
		attachChild(bullet);
	}

	public int getLevel() {
		return mGameControler.getpTmp()[0];
	}

	public int getScore() {
		return score;
	}

	public GameControler getGameControler() {
		return mGameControler;
	}

	public MyHUD getMyHUD() {
		return mMyHUD;
	}

	public Role getRole() {
		return role;
	}

	public Vector<Emeny> getEmenyVector() {
		return emenyVector;
	}

	public Vector<Bullet> getEmenyGunVector() {
		return emenyGunVector;
	}
}
