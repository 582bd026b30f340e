package com.beltaren.wegameplay.emeny;

/** 敌人的行为 */
public interface IEmenyAction {
	/** 是否在镜头内 */
	boolean isInCamera();

	/** 类型，大于 10000 为首领 */
	int getEmenyType();

	int getBlood();

	void setBlood(int blood);

	boolean isDeath();

	/** 击落奖励 */
	int getPrize();
}
