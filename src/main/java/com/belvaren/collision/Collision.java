/*
 * Holds a collision check that ignores all input and always reports no collision.
 */
package com.belvaren.collision;

public class Collision {
	
	/** 碰撞检测，目前始终返回false */
	public static boolean collision() {
		return false;
	}
}
