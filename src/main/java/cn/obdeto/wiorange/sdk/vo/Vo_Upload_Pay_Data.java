/*
 * Immutable record of one SMS payment attempt: pay-point fields come from the caller, while app
 * ID, IMEI, channel and SIM operator are read through InfoUtil at construction;
 * PayClientHttpHandle turns it into the pay request.
 */
package cn.obdeto.wiorange.sdk.vo;

import android.content.Context;

import cn.obdeto.wiorange.sdk.util.InfoUtil;

/**
 * 支付结果上传数据
 * 
 */
public class Vo_Upload_Pay_Data {
	public final String appId;
	public final String imei;
	public final String channel;
	public final String smsc;
	/** 计费点ID */
	public final String payId;
	/** 道具名称 */
	public final String itemName;
	/** 价格(分) */
	public final int price;
	/** 短信是否发送成功 */
	public final boolean result;

	public Vo_Upload_Pay_Data(Context context, String payId, String itemName, int price, boolean result) {
		this.appId = InfoUtil.getAppId(context);
		// Null when the device ID cannot be read.
		this.imei = InfoUtil.getImei(context);
		this.channel = InfoUtil.getChannel(context);
		this.smsc = InfoUtil.getSmsc(context);
		this.payId = payId;
		this.itemName = itemName;
		this.price = price;
		this.result = result;
	}
}
