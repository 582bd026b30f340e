/*
 * Player gun firing every 6th counted frame; damage is 5 + 5 × gun ID, e.g. gun 11 gives 60, and
 * each fire level adds a bullet to a centred row.
 */
package com.beltaren.wegameplay.gun.role;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.gun.Gun;
import com.beltaren.wegameplay.role.Role;

/** 主角的枪：枪号 1..6 定威力，火力等级 1..3 定并排子弹数 */
public class RoleGun extends Gun {
	private Role role;
	private int power;
	private int fireLevel = 1;

	public RoleGun(Role role, int gunID) {
		super(6);
		this.role = role;
		power = 5 + 5 * gunID;
	}

	public int getFireLevel() {
		return fireLevel;
	}

	public void upgradeFire() {
		if (fireLevel < 3) {
			fireLevel++;
		}
	}

	@Override
	protected void fire() {
		float x = role.getX() + role.getWidth() / 2;
		for (int i = 0; i < fireLevel; i++) {
			// Offsets are (2i − level + 1) × 10 px: level 1 gives 0, level 2 gives −10 and 10,
			// level 3 gives −20, 0 and 20.
			MyGame.getInstance().getGameScene().addRoleBullet(new Bullet(x + (i * 2 - fireLevel + 1) * 10, role.getY(), "role", 0, -600, power));
		}
	}
}
