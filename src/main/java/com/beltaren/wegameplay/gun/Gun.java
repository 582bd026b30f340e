/*
 * Subclasses supply fire; isFire is only a flag for callers, and shoot itself ignores it.
 */
package com.beltaren.wegameplay.gun;

/** 枪：每次 shoot() 计一帧，满 interval 帧发射一次 */
public abstract class Gun {
	private boolean isFire;
	private int interval;
	private int count;

	protected Gun(int interval) {
		this.interval = interval;
	}

	public boolean isFire() {
		return isFire;
	}

	public void setFire(boolean isFire) {
		this.isFire = isFire;
	}

	public void shoot() {
		// With interval 6, calls one to five only count and the sixth fires and resets.
		if (++count >= interval) {
			count = 0;
			fire();
		}
	}

	/** 发射子弹 */
	protected abstract void fire();
}
