/*
 * A Props subtype that fixes type 3, the item tab.
 */
package com.beltaren.wegameplay.shop.type;

import com.beltaren.wegameplay.shop.Props;

public class Items extends Props {
	public Items(int id, String name, int price, String intro) {
		super(id, 3, name, price, intro);
	}
}
