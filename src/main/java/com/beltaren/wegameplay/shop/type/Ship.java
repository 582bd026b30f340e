/*
 * A Props subtype that fixes type 1, the ship tab.
 */
package com.beltaren.wegameplay.shop.type;

import com.beltaren.wegameplay.shop.Props;

public class Ship extends Props {
	public Ship(int id, String name, int price, String intro) {
		super(id, 1, name, price, intro);
	}
}
