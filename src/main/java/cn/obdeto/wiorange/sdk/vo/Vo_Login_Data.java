/*
 * Snapshot of the identifiers sent at SDK start-up: app ID, IMEI and channel are read once in the
 * constructor, the version code is passed in, and the server is fixed to a single default.
 */
package cn.obdeto.wiorange.sdk.vo;

import android.content.Context;

import cn.obdeto.wiorange.sdk.util.InfoUtil;

/**
 * 初始化上传数据
 * 
 */
public class Vo_Login_Data {
	/** 单机程序, 只有默认服务器 */
	private static final String DEFAULT_SERVER = "0";

	private String appId;
	private String imei;
	private String channel;
	private int versionCode;

	/**
	 * IMEI may be null when it cannot be read; the getters return these stored values, never fresh
	 * ones.
	 */
	public Vo_Login_Data(Context context, int versionCode) {
		this.appId = InfoUtil.getAppId(context);
		this.imei = InfoUtil.getImei(context);
		this.channel = InfoUtil.getChannel(context);
		this.versionCode = versionCode;
	}

	public String getAppId() {
		return appId;
	}

	public String getImei() {
		return imei;
	}

	public String getChannel() {
		return channel;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getServer() {
		return DEFAULT_SERVER;
	}
}
