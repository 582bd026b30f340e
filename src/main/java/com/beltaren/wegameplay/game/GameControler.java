/*
 * Holds a level's parameters and two enemy lists; the ready list shrinks as takeDue hands out
 * enemies whose trigger time has passed, while the original list keeps the full roster.
 */
package com.beltaren.wegameplay.game;

import com.belvaren.data.EmenyInfo;

import java.util.ArrayList;
import java.util.List;

/** 关卡控制：关卡号与敌人出场表（由 GameParameter 从 assets/<关卡>.xml 填入） */
public class GameControler {
	private int[] pTmp;
	/** 还未出场的敌人 */
	private ArrayList<EmenyInfo> currentEmenyReadyList = new ArrayList<EmenyInfo>();
	/** 关卡的全部敌人 */
	private ArrayList<EmenyInfo> originalEmenyReadyList = new ArrayList<EmenyInfo>();

	public GameControler(int[] pTmp) {
		this.pTmp = pTmp;
	}

	public int[] getpTmp() {
		return pTmp;
	}

	public ArrayList<EmenyInfo> getCurrentEmenyReadyList() {
		return currentEmenyReadyList;
	}

	public ArrayList<EmenyInfo> getOriginalEmenyReadyList() {
		return originalEmenyReadyList;
	}

	/** 取出触发时间已到的敌人（按文件中的顺序），从待出场表中移除 */
	public List<EmenyInfo> takeDue(float time) {
		List<EmenyInfo> due = new ArrayList<EmenyInfo>();
		// Collected first and removed afterwards, since removing inside the for-each would throw
		// ConcurrentModificationException.
		for (EmenyInfo info : currentEmenyReadyList) {
			if (info.getTiggerTime() <= time) {
				due.add(info);
			}
		}
		// A time earlier than every trigger returns an empty list and leaves the ready list
		// unchanged.
		currentEmenyReadyList.removeAll(due);
		return due;
	}
}
