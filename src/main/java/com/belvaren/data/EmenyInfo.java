package com.belvaren.data;

/**
 *<p>文件名称：EmenyInfo.java
 */
public class EmenyInfo {
	/** 敌人触发时间 */
	private float tiggerTime;
	
	/** 敌人类型 */
	private int emenyType;
	
	/** 敌战机x坐标 */
	private float x;
	
	/**   敌战机 y坐标 */
	private float y;
	
	/** 修饰字符串 */
	private String modifierNum;
	
	/** 奖励 */
	private int prize;
	
	/** 血 量*/
	private int blood;

	/** 构造方法 */
	public EmenyInfo(float tiggerTime, int emenyType, String modifierNum,
			float x, float y, int prize,int blood) {
		// Fields are set only here and there are no setters, so the instance shared by both enemy
		// lists cannot change through either.
		this.tiggerTime = tiggerTime;
		this.emenyType = emenyType;
		this.modifierNum = modifierNum;
		this.x = x;
		this.y = y;
		this.prize = prize;
		this.blood = blood;
	}

	/**
	 * @return tiggerTime
	 */
	public float getTiggerTime() {
		return tiggerTime;
	}

	/**
	 * @return emenyType
	 */
	public int getEmenyType() {
		return emenyType;
	}

	/**
	 * @return modifierNum
	 */
	public String getModifierNum() {
		return modifierNum;
	}

	/**
	 * @return y
	 */
	public float getY() {
		return y;
	}

	/**
	 * @return x
	 */
	public float getX() {
		return x;
	}

	public int getPrize() {
		return prize;
	}

	/**
	 * Returns 0 when no blood tag appeared earlier in the file.
	 */
	public int getEmenyBlood() {
		return blood;
	}

	
}
