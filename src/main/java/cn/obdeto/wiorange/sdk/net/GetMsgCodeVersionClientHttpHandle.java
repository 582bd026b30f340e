/*
 * Builds the relative path for the getMsgCodeVersion request from the manifest channel and app ID
 * plus the SIM operator code, and hands the listener given at construction to the base handler.
 */
package cn.obdeto.wiorange.sdk.net;

import android.content.Context;

import cn.obdeto.wiorange.sdk.util.InfoUtil;

/**
 * 游橙支付统计SDK 获取消息代码(计费配置)版本
 * 
 */
public class GetMsgCodeVersionClientHttpHandle extends BaseClientHttpHandle {
	private Context context;

	public GetMsgCodeVersionClientHttpHandle(Context context,
			OnClientHttpHandleListener onClientHttpHandleListener) {
		this.context = context;
		this.setOnClientHttpHandleListener(onClientHttpHandleListener);
	}

	/**
	 * channel:渠道 appId:程序ID smsc:运营商代码
	 */
	@Override
	protected String getUrlParameters() {
		// Values are appended unencoded; a missing meta-data entry comes back as null and is
		// concatenated as the text null.
		return "getMsgCodeVersion?channel=" + InfoUtil.getChannel(context) + "&appId="
				+ InfoUtil.getAppId(context) + "&smsc=" + InfoUtil.getSmsc(context);
	}

}
