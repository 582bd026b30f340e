/*
 * Carries choices from the shop into a game: one instance of each item button keyed by name, the
 * selected role number and the equipped gun numbers. setRole and setGun convert shop numbering
 * into the game's numbering, and matchID turns item IDs into propMap keys.
 */
package com.belvaren.equipment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 商店-游戏-HUD =>过渡类 */
public class ShopTransfer {

	/** 道具名与Prop之间的映射关系 */
	private Map<String, Prop> propMap;

	/**
	 * 0 until setRole is called.
	 */
	private int role;

	private ArrayList<Integer> gunList;

	/** 道具显示列表 */
	private Prop[] mPropArray;

	public ShopTransfer() {
		init();
	}

	/** 初始化道具列表等 */
	private void init() {
		// Five slots, all null at first.
		mPropArray = new Prop[5];
		gunList = new ArrayList<Integer>();
		initDetail();
	}

	/** 创建各道具实例 */
	private void initDetail() {
		propMap = new HashMap<String, Prop>();
		// All five items are created at (-20000, -20000), outside the view.
		Prop bomb = new BombProp(-20000, -20000), doubleFire = new DoubleFireProp(-20000, -20000), HP = new HPProp(
				-20000, -20000), shield = new ShieldProp(-20000, -20000), helperProp = new HelperProp(-20000, -20000);

		propMap.put("bomb", bomb);
		propMap.put("doubleFire", doubleFire);
		propMap.put("HP", HP);
		propMap.put("shield", shield);
		propMap.put("helper", helperProp);

	}

	public Map<String, Prop> getPropMap() {
		return propMap;
	}

	public int getRole() {
		return role;
	}

	public List<Integer> getGunList() {
		return gunList;
	}

	public void setGun(List<Integer> equipGuns) {
		if (gunList != null) {
			// The list is cleared in place, so a list returned earlier by getGunList sees the new
			// contents. Shop IDs 11 to 16 become 1 to 6 and other IDs are dropped; for example,
			// [12, 99, 15] gives [2, 5].
			gunList.clear();
			for (int i = 0; i < equipGuns.size(); i++) {
				switch (equipGuns.get(i)) {
				case 11: // 现有的枪ID标识
					gunList.add(1);
					break;
				case 12:
					gunList.add(2);
					break;
				case 13:
					gunList.add(3);
					break;
				case 14:
					gunList.add(4);
					break;
				case 15:
					gunList.add(5);
					break;
				case 16:
					gunList.add(6);
					break;
				}
			}
		}
	}

	/* 把选择的角色编号转换为内部角色编号 */
	public void setRole(int RoleNum) {
		// Choice 1 becomes 5, 5 becomes 6, 6 becomes 7 and 7 becomes 1. Choices 2 to 4 keep their
		// number, and any other value falls back to 2.
		switch (RoleNum) {
		case 1:
			role = 5;
			break;
		case 2:
			role = 2;
			break;
		case 3:
			role = 3;
			break;
		case 4:
			role = 4;
			break;
		case 5:
			role = 6;
			break;
		case 6:
			role = 7;
			break;
		case 7:
			role = 1;
			break;
		default:
			role = 2;
			break;
		}
	}

	public Prop[] getmPropArray() {
		return mPropArray;
	}

	// 转换ID
	public String matchID(int pID) {
		// Gives the same mapping as Prop.matchID.
		String name = "";
		switch (pID) {
		case 35:
			name = "shield";
			break;
		case 36:
			name = "doubleFire";
			break;
		case 31:
			name = "helper";
			break;
		case 32:
			name = "bomb";
			break;
		case 34:
			name = "HP";
			break;
		default:
			name = "Not found...";
			break;
		}
		return name;
	}
}
