/*
 * Request thread that asks for the init config for this app's channel, app id and operator code,
 * read through InfoUtil from the activity when the thread runs, and hands the body to the listener
 * given at construction.
 */
package cn.obdeto.wiorange.sdk.net;

import android.app.Activity;

import cn.obdeto.wiorange.sdk.util.InfoUtil;

/**
 * 游橙支付统计SDK 获取配置文件
 * 
 */
public class GetConfigClientHttpHandle extends BaseClientHttpHandle {
	private Activity context;

	public GetConfigClientHttpHandle(Activity context,
			OnClientHttpHandleListener onClientHttpHandleListener) {
		this.context = context;
		this.setOnClientHttpHandleListener(onClientHttpHandleListener);
	}

	/**
	 * channel:渠道 appId:程序ID smsc:运营商代码
	 */
	@Override
	protected String getUrlParameters() {
		return "getInitConfig?channel=" + InfoUtil.getChannel(context) + "&appId="
				+ InfoUtil.getAppId(context) + "&smsc=" + InfoUtil.getSmsc(context);
	}

}
