/*
 * Player ship assembled from the shop transfer: the ship number picks the texture, each gun ID
 * becomes a firing RoleGun, and two helpers wait off-screen until called. Each frame counts down
 * shield and helper timers, shows tile 1 while shielded and tile 0 otherwise, and moves both
 * helpers; firing comes through shoot and damage through setCurrentBlood.
 */
package com.beltaren.wegameplay.role;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.gun.Gun;
import com.beltaren.wegameplay.gun.role.RoleGun;
import com.belvaren.equipment.Helper;
import com.belvaren.equipment.ShopTransfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/** 主角战机：商店装上的战机与枪，两架僚机，能量盾。贴图第 0 格为平常，第 1 格为护盾 */
public class Role extends AnimatedSprite {
	private List<Gun> gunList = new ArrayList<Gun>();
	private int originalBlood;
	private int currentBlood;
	private Helper helper1, helper2;
	/** 僚机剩余作战时间 */
	private float helperTime;
	/** 无敌剩余时间 */
	private float invincibleTime;

	public Role(float pX, float pY) {
		// ship() runs while the super call's arguments are built, and also writes defaults into
		// the shared transfer.
		super(pX, pY, MyGame.getInstance().getmTextureLoader().roleMap.get("ship" + ship()));
		originalBlood = currentBlood = 180; // 各战机血量相同
		// One gun per ID, each with its own frame counter, so several guns fire independently.
		for (int id : MyGame.getInstance().getShopTransfer().getGunList()) {
			RoleGun gun = new RoleGun(this, id);
			gun.setFire(true);
			gunList.add(gun);
		}
		// y 1300 lies below the 800 px screen, so the helpers start out of sight.
		helper1 = new Helper(pX, 1300);
		helper2 = new Helper(pX, 1300);
		helper1.setRelativeXY(50, 50, 100, -40); // 守在主角左侧
		helper2.setRelativeXY(50, 50, 20 - getWidth(), getWidth() + 40); // 守在主角右侧
	}

	/** 内部战机号；未经商店交接时用新玩家的 1 号战机与 11 号枪 */
	private static int ship() {
		ShopTransfer transfer = MyGame.getInstance().getShopTransfer();
		if (transfer.getRole() == 0) {
			transfer.setRole(1);
		}
		// Defaults are written back, so later readers of the transfer also see ship 1 and gun 11.
		if (transfer.getGunList().isEmpty()) {
			transfer.setGun(Arrays.asList(11));
		}
		return transfer.getRole();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The timer stops at the first value at or below zero rather than being clamped.
		if (invincibleTime > 0) {
			invincibleTime -= pSecondsElapsed;
		}
		setCurrentTileIndex(isInvincible() ? 1 : 0);
		if (helperTime > 0) {
			helperTime -= pSecondsElapsed;
			// Departure happens once, on the frame the timer crosses zero; after that the outer
			// check stays false.
			if (helperTime <= 0) {
				helper1.leavesStage();
				helper2.leavesStage();
			}
		}
		// Helpers move every frame, also while not in play.
		helper1.move(pSecondsElapsed);
		helper2.move(pSecondsElapsed);
	}

	/** 主角与僚机开火 */
	public void shoot() {
		for (Gun gun : gunList) {
			if (gun.isFire()) {
				gun.shoot();
			}
		}
		// Helpers are told to shoot whatever their state; any gating is up to Helper.
		helper1.shoot();
		helper2.shoot();
	}

	public List<Gun> getGunList() {
		return gunList;
	}

	public void upgradeFire() {
		// The cast holds because the constructor only adds RoleGuns; each stops at level 3.
		for (Gun gun : gunList) {
			((RoleGun) gun).upgradeFire();
		}
	}

	public int getCurrentBlood() {
		return currentBlood;
	}

	public void setCurrentBlood(int blood) {
		// Clamped to 0..originalBlood: 200 becomes 180, −15 becomes 0, and at 0 the ship is
		// hidden.
		currentBlood = Math.max(0, Math.min(blood, originalBlood));
		setVisible(currentBlood > 0);
	}

	public int getOriginalBlood() {
		return originalBlood;
	}

	public boolean isLive() {
		return currentBlood > 0;
	}

	/** 召唤两架僚机，作战 15 秒后离场 */
	public void callHelper() {
		// Helpers enter 100 px below the ship's top, one 70 px left of it and one 10 px past its
		// right edge.
		float y = mY + 100; // 从主角下方入场
		helper1.makeCome(mX - 70, y);
		helper2.makeCome(mX + getWidth() + 10, y);
		// Calling again restarts the full 15 seconds.
		helperTime = 15;
	}

	public Helper getHelper1() {
		return helper1;
	}

	public Helper getHelper2() {
		return helper2;
	}

	/** 能量盾：5 秒无敌 */
	public void useShield() {
		invincibleTime = 5;
	}

	/** 满血复活，并无敌 2 秒 */
	public void rebirth() {
		// Goes through setCurrentBlood so the ship becomes visible again.
		setCurrentBlood(originalBlood);
		invincibleTime = 2;
	}

	public boolean isInvincible() {
		return invincibleTime > 0;
	}
}
