/*
 * A lazily created, process-wide holder for one payment log entry: a total count, a type and three
 * notes, all 0 or null until set. Only getInstance is synchronized, so concurrent first calls
 * share one instance, while the setters and getters themselves are not guarded.
 */
package com.beltaren.wegameplay.shop;

/** 待上传的支付日志. */
public class logdataInfor {
	private static logdataInfor instance;
	private int totalNum;
	private String type, note1, note2, note3;

	public static synchronized logdataInfor getInstance() {
		if (instance == null)
			instance = new logdataInfor();
		return instance;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNote1() {
		return note1;
	}

	public void setNote1(String note1) {
		this.note1 = note1;
	}

	public String getNote2() {
		return note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public String getNote3() {
		return note3;
	}

	public void setNote3(String note3) {
		this.note3 = note3;
	}
}
