/*
 * A Props subtype that fixes type 2, the weapon tab.
 */
package com.beltaren.wegameplay.shop.type;

import com.beltaren.wegameplay.shop.Props;

public class Weapon extends Props {
	public Weapon(int id, String name, int price, String intro) {
		super(id, 2, name, price, intro);
	}
}
