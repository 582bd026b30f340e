/*
 * Holds the SDK's pay configuration, choosing between a copy saved in shared preferences, the
 * bundled "obdeto.xml" asset and text later fetched from the network; the highest version code
 * wins and is saved back under the "ObdeToSDK"/"payConfig" key. initPayConfig must run before
 * updatePayConfig, since the update compares against the config it leaves. It also carries a
 * message code version number set by the caller.
 */
package cn.obdeto.wiorange.sdk;

import android.content.Context;

import cn.obdeto.wiorange.sdk.util.SharedPreferencesUtil;
import cn.obdeto.wiorange.sdk.vo.Vo_SDK_Config;

import java.io.IOException;
import java.io.InputStream;

/**
 * 配置相关
 * 
 */
public class ObdeToConfig {

	private Vo_SDK_Config vo_SDK_Config;
	private Context context;
	private int netMsgCodeVersion = 0;

	public ObdeToConfig(Context context) {
		this.context = context;
	}

	/**
	 * 初始化相关支付配置参数
	 */
	public void initPayConfig() {
		// A missing or empty saved string leaves save_SDK_Config null, so the asset config is used
		// if it can be read.
		String saveConfigContent = SharedPreferencesUtil.getString(context, "ObdeToSDK", "payConfig", null);
		Vo_SDK_Config save_SDK_Config = null;
		if (saveConfigContent != null && saveConfigContent.length() > 0) {
			save_SDK_Config = new Vo_SDK_Config(saveConfigContent);
		}
		try {
			InputStream is = context.getAssets().open("obdeto.xml");
			// available() is taken as the whole asset size, and the bytes are decoded as GB2312.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String xmlConfigContent = new String(buffer, "GB2312");
			Vo_SDK_Config xml_SDK_Config = new Vo_SDK_Config(xmlConfigContent);
			// Example: saved version 3, asset version 5, so the asset replaces it and is saved;
			// saved 5, asset 5, so the saved copy is kept.
			if (save_SDK_Config == null || save_SDK_Config.getVersionCode() < xml_SDK_Config.getVersionCode()) {
				save_SDK_Config = xml_SDK_Config;
				SharedPreferencesUtil.editString(context, "ObdeToSDK", "payConfig", xmlConfigContent);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If reading the asset fails, the saved config, possibly null, is still stored.
		this.vo_SDK_Config = save_SDK_Config;

	}

	/**
	 * 更新配置
	 */
	public void updatePayConfig(String netConfig) {
		try {
			Vo_SDK_Config net_Vo_SDK_Config = new Vo_SDK_Config(netConfig);
			// Only a strictly higher version replaces the current config; a parse failure is
			// printed and the current config kept.
			if (this.vo_SDK_Config.getVersionCode() < net_Vo_SDK_Config.getVersionCode()) {
				this.vo_SDK_Config = net_Vo_SDK_Config;
				SharedPreferencesUtil.editString(context, "ObdeToSDK", "payConfig", netConfig);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Vo_SDK_Config getSDKConfig() {
		return this.vo_SDK_Config;
	}

	/**
	 * Stays 0 until setNetMsgCodeVersion is called.
	 */
	public int getNetMsgCodeVersion() {
		return netMsgCodeVersion;
	}

	public void setNetMsgCodeVersion(int netMsgCodeVersion) {
		this.netMsgCodeVersion = netMsgCodeVersion;
	}

}
