/*
 * Wingman gun: every 9th counted frame it adds a 10-damage bullet rising at 600 px/s to the game
 * scene's player bullets.
 */
package com.beltaren.wegameplay.gun.role;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.bullet.Bullet;
import com.beltaren.wegameplay.gun.Gun;
import com.belvaren.equipment.Helper;

/** 僚机的枪 */
public class HelperGun extends Gun {
	private Helper helper;

	public HelperGun(Helper helper) {
		super(9);
		this.helper = helper;
	}

	@Override
	protected void fire() {
		// The point given is the helper's top centre; Bullet recentres around it.
		MyGame.getInstance().getGameScene().addRoleBullet(new Bullet(helper.getX() + helper.getWidth() / 2, helper.getY(), "helper", 0, -600, 10));
	}
}
